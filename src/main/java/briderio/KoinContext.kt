package briderio

import org.koin.core.Koin
import org.koin.core.KoinApplication

/**
 * Context that starts a Koin application and gives access to its Koin instance.
 */
interface KoinContext {

    /**
     * Starts a new Koin application and registers it
     */
    fun startApplication(appDeclaration: (KoinApplication) -> Unit): KoinApplication

    /**
     * Get the currently registered Koin instance. Fails
     * if no Koin application has been started yet.
     */
    fun get(): Koin
}
