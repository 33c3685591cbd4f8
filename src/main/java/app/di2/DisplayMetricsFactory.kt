/*
 * Provides DisplayMetrics for the full real size of the default display, read once when the
 * instance is created.
 */
package app.di2

import android.util.DisplayMetrics
import app.ui.ViewInflater
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DisplayMetricsFactory : (Scope, ParametersHolder) -> DisplayMetrics {
    override fun invoke(p1: Scope, p2: ParametersHolder): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        // getRealMetrics fills the empty object in place.
        ViewInflater.windowManager(p1.androidContext()).defaultDisplay.getRealMetrics(displayMetrics)
        return displayMetrics
    }
}
