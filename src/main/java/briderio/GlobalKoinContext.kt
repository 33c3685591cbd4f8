package briderio

object GlobalKoinContext : KoinContext {

    private var globalApplication: yi.a_2? = null

    private fun registerApplication(app: yi.b_2) {
        if (globalApplication == null) {
            globalApplication = app.b()
        } else {
            throw cj.d_2("A Koin Application has already been started")
        }
    }

    override fun startApplication(appDeclaration: (yi.b_2) -> Unit): yi.b_2 {
        // The lock makes the null check and assignment in registerApplication atomic; a concurrent
        // second start throws instead of also registering.
        synchronized(this) {
            val app = yi.b_2.c.a()
            // Registered before appDeclaration runs, so the declaration can already reach get().
            registerApplication(app)
            appDeclaration.invoke(app)
            return app
        }
    }

    override fun get(): yi.a_2 = globalApplication ?: throw IllegalStateException("KoinApplication has not been started")
}
