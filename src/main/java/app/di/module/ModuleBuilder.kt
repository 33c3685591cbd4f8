package app.di.module

/**
 * allowOverride is fixed on the registry before the declaration block runs.
 */
fun createModule(
        allowOverride: Boolean = false,
        moduleDeclaration: fj.a_2.() -> Unit
): fj.a_2 {
    val registry = fj.a_2(allowOverride)
    registry.moduleDeclaration()
    return registry
}
