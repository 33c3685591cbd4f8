/*
 * A MutableLiveData that hands each set value out at most once: setValue raises the pending flag,
 * and the wrapping observer forwards a change only if it can switch pending from true back to
 * false. With several observers only the first to run receives it, hence the warning.
 */
package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.Logger
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

	private val pending = AtomicBoolean(false)

	override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
		if (hasActiveObservers()) {
			Logger.warn("Multiple observers registered but only one will be notified of changes.")
		}
		super.observe(owner, Observer<T?> { t ->
			if (pending.compareAndSet(true, false)) {
				observer.onChanged(t)
			}
		})
	}

	override fun setValue(t: T?) {
		pending.set(true)
		super.setValue(t)
	}
}
