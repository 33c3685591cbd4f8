package app.di.module

import kotlin.reflect.KClass
import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/**
 * Returns the same pair so further registrations can be chained.
 */
infix fun Pair<Module, InstanceFactory<*>>.registerDefinition(clazz: KClass<*>): Pair<Module, InstanceFactory<*>> {
    second.beanDefinition.secondaryTypes = second.beanDefinition.secondaryTypes + clazz
    val name = indexKey(clazz, second.beanDefinition.qualifier, second.beanDefinition.scopeQualifier)
    first.saveMapping(name, second, true)
    return this
}
