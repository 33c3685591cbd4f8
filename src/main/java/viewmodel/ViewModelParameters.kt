/*
 * Gathers what a ViewModel lookup needs: the class, an optional qualifier and parameter supplier,
 * an optional state bundle and saved-state owner, and the store that holds the instances.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class ViewModelParameters<T : Any>(
  val clazz: KClass<T>,
  val qualifier: Qualifier?,
  val parameters: (() -> ParametersHolder)?,
  val state: Bundle?,
  val store: ViewModelStore,
  val savedStateOwner: SavedStateRegistryOwner?
)
