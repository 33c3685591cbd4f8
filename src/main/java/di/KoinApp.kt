package di

class KoinApp(private val _koin: yi.a_2) {

    /**
     * A HashSet keeps equal entries once, so loading the same module again adds no duplicates.
     */
    private val modules: HashSet<hj.a_2> = HashSet()
    private val scopes = nj.a_2.e<String, jj.a_2>()
    val rootScope = jj.a_2(rootQualifier, "_", true, _koin)

    /**
     * Property initializers run first in declaration order, so rootScope and scopes already exist
     * here.
     */
    init {
        modules += rootScope.f()

        scopes.put(rootScope.d(), rootScope)
    }

    private fun loadModule(module: fj.a_2) {
        modules += module.d()
    }

    fun loadModules(modules: List<fj.a_2>) {
        modules.forEach { module ->
            loadModule(module)
        }
    }

    companion object {
        val rootQualifier: hj.c_2 = hj.b_2.a("_")
    }
}
