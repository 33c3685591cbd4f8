/*
 * Holds a loading flag and a result of type T; subclasses publish results through the protected
 * mutableResult, while observers see only the read-only loading and result LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class ResultViewModel<T> : ViewModel() {

	private val mutableLoading = MutableLiveData<Boolean>()
	val loading: LiveData<Boolean>
		get() = mutableLoading

	protected val mutableResult = MutableLiveData<T>()
	val result: LiveData<T>
		get() = mutableResult

	open fun setLoading(loading: Boolean) {
		mutableLoading.value = loading
	}
}
