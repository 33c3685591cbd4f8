/*
 * A Koin definition that returns the platform DownloadManager system service, looked up through
 * the Android context registered with Koin.
 */
package app.di2

import android.app.DownloadManager
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadManagerDefinition : Function2<Scope, ParametersHolder, DownloadManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadManager {
        // If the lookup returns null, this cast throws instead of returning null.
        return p1.androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }
}
