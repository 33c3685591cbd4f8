/*
 * Links Koin scopes to the AndroidX ViewModelProvider. A provider is built over the parameters'
 * store with a factory picked from those parameters, and getViewModel then asks that provider for
 * the class. The saved-state factory is used only when both a saved-state owner and a state bundle
 * are present, and otherwise the plain scoped factory is used.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import viewmodel3.SavedStateScopedViewModelFactory
import viewmodel3.ScopedViewModelFactory

internal fun <T : ViewModel> Scope.createViewModelProvider(viewModelParameters: ViewModelParameters<T>): ViewModelProvider {
  return ViewModelProvider(viewModelParameters.store, createFactory(this, viewModelParameters))
}

/**
 * Obtain a ViewModel from related ViewModelProvider
 * @param viewModelParameters
 */
fun <T : ViewModel> ViewModelProvider.resolveViewModel(
  viewModelParameters: ViewModelParameters<T>,
  qualifier: Qualifier?,
  javaClass: Class<T>
): T = with(viewModelParameters) {
  // With a qualifier, its string form becomes the provider key, so instances of one class with
  // different qualifiers can live side by side in one store.
  return if (viewModelParameters.qualifier != null) {
    this@resolveViewModel[qualifier.toString(), javaClass]
  } else {
    this@resolveViewModel[javaClass]
  }
}

private fun <T : ViewModel> createFactory(
  scope: Scope,
  viewModelParameters: ViewModelParameters<T>
): ViewModelProvider.Factory {
  return if (viewModelParameters.savedStateOwner != null && viewModelParameters.state != null) {
    SavedStateScopedViewModelFactory(scope, viewModelParameters)
  } else {
    ScopedViewModelFactory(scope, viewModelParameters)
  }
}

/**
 * Resolve a ViewModel class from its ViewModelParameters
 * @param viewModelParameters - ViewModelParameters
 */
internal fun <T : ViewModel> ViewModelProvider.getViewModel(viewModelParameters: ViewModelParameters<T>): T =
  with(viewModelParameters) {
    return this@getViewModel.resolveViewModel(this, qualifier, clazz.java)
  }
