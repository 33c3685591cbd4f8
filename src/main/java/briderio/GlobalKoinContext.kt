/*
 * Holds one process-wide Koin instance, started under a lock by startApplication and read by get;
 * a second start throws, and get throws until a start has happened.
 */
package briderio

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object GlobalKoinContext : KoinContext {

    private var globalApplication: Koin? = null

    private fun registerApplication(app: KoinApplication) {
        if (globalApplication == null) {
            globalApplication = app.koin
        } else {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
    }

    override fun startApplication(appDeclaration: (KoinApplication) -> Unit): KoinApplication {
        synchronized(this) {
            val app = KoinApplication.init()
            // Registration comes before the declaration runs, so code inside the declaration can
            // already reach get().
            registerApplication(app)
            appDeclaration.invoke(app)
            return app
        }
    }

    override fun get(): Koin = globalApplication ?: throw IllegalStateException("KoinApplication has not been started")
}
