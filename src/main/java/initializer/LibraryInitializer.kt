package initializer

import android.app.Application
import timber.log.Timber

/**
 * Sets up the libraries that must be ready before anything else in App.onCreate runs.
 */
object LibraryInitializer {

    fun init(application: Application) {
        if (Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
