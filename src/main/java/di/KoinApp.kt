/*
 * Tracks the scope qualifiers and scopes known to one Koin instance. Construction creates a root
 * scope with id "_" under the shared root qualifier, then records its qualifier and stores it by
 * id. loadModules then adds each module's scope qualifiers to the same set.
 */
package di

import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier._q
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

class KoinApp(private val _koin: Koin) {

    private val modules: HashSet<Qualifier> = HashSet()
    private val scopes = KoinPlatformTools.safeHashMap<String, Scope>()
    val rootScope = Scope(rootQualifier, "_", true, _koin)

    init {
        modules += rootScope.scopeQualifier

        scopes.put(rootScope.id, rootScope)
    }

    /**
     * The suppression lets this code read module.scopes, which Koin keeps internal.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun loadModule(module: Module) {
        // The set ignores qualifiers it already holds, so loading a module twice adds nothing new.
        modules += module.scopes
    }

    fun loadModules(modules: List<Module>) {
        modules.forEach { module ->
            loadModule(module)
        }
    }

    companion object {
        val rootQualifier: StringQualifier = _q("_")
    }
}
