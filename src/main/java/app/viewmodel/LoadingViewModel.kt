/*
 * Exposes a loading flag as read-only LiveData backed by a private MutableLiveData; setLoading
 * assigns through value, so it must run on the main thread.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class LoadingViewModel(application: Application) : AndroidViewModel(application) {

	private val mutableLoading = MutableLiveData<Boolean>()
	val loading: LiveData<Boolean>
		get() = mutableLoading

	open fun setLoading(loading: Boolean) {
		mutableLoading.value = loading
	}
}
