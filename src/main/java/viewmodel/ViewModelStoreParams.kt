/*
 * Pairs a ViewModelStore with an optional saved-state owner, and create takes only the store from
 * the owner, leaving the saved-state owner null.
 */
package viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelStoreParams(
  val store: ViewModelStore,
  val savedStateRegistryOwner: SavedStateRegistryOwner? = null
) {
  companion object {
    fun create(storeOwner: ViewModelStoreOwner) = ViewModelStoreParams(storeOwner.viewModelStore)
  }
}
