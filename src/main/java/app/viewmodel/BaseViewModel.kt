/*
 * Holds one nullable value of type V and a coroutine scope on the immediate main dispatcher under
 * a SupervisorJob; clear resets the value and cancels that job, so coroutines in scope stop and
 * later launches are cancelled.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseViewModel<V> {

	private var currentValue: V? = null

	open fun setValue(v: V) {
		currentValue = v
	}

	protected val value: V?
		get() = currentValue

	open fun clear() {
		currentValue = null
		scope.coroutineContext.cancel()
	}

	protected val scope: CoroutineScope = ScopeImpl()

	private class ScopeImpl : CoroutineScope {

		override val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate
	}
}
