/*
 * A Koin definition that provides the EventTracker as PinpointAnalytics, built from the default
 * SharedPreferences, the registered Android context and one dependency resolved from the scope.
 */
package app.di2

import androidx.preference.PreferenceManager.getDefaultSharedPreferences
import app.media2.PinpointAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.EventTracker

object SessionStorageDefinition : Function2<Scope, ParametersHolder, EventTracker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EventTracker {
        val preferences = getDefaultSharedPreferences(p1.androidContext())
        // The arguments are positional, so their order must match the PinpointAnalytics
        // constructor.
        return PinpointAnalytics(preferences, p1.androidContext(), p1.get())
    }
}
