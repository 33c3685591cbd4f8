package briderio

/**
 * Context that starts a Koin application and gives access to its Koin instance.
 */
interface KoinContext {

    /**
     * Starts a new Koin application and registers it
     */
    fun startApplication(appDeclaration: (yi.b_2) -> Unit): yi.b_2

    /**
     * Get the currently registered Koin instance. Fails
     * if no Koin application has been started yet.
     */
    fun get(): yi.a_2
}
