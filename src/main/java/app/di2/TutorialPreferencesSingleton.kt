/*
 * Provides SharedPreferences as the private file named Tutorial, separate from the default
 * preferences file the other stores use, and MODE_PRIVATE limits access to this app.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TutorialPreferencesSingleton : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, it: ParametersHolder): SharedPreferences {
        return scope.androidApplication().getSharedPreferences("Tutorial", Context.MODE_PRIVATE)
    }
}
