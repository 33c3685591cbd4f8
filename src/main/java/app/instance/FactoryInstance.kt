/*
 * Factory that builds a fresh instance on every provide call, caching nothing.
 */
package app.instance

import org.koin.core.definition.BeanDefinition

class FactoryInstance<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {

    override fun provide(context: InstanceContext): T {
        return createInstance(context)
    }
}
