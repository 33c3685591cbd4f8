/*
 * Adds an infix alias that binds an extra class to a Koin definition pair by delegating to bind.
 */
package app.di.module

import kotlin.reflect.KClass
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.bind

infix fun Pair<Module, InstanceFactory<*>>.registerDefinition(clazz: KClass<*>): Pair<Module, InstanceFactory<*>> {
    return bind(clazz)
}
