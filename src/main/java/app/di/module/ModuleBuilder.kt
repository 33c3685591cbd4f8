/*
 * Builds a Koin module with the given override flag and runs the declaration block on it before
 * returning it.
 */
package app.di.module

import org.koin.core.module.Module

fun createModule(
        allowOverride: Boolean = false,
        moduleDeclaration: Module.() -> Unit
): Module {
    val registry = Module(allowOverride)
    registry.moduleDeclaration()
    return registry
}
