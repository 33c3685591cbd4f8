/*
 * Factory that keeps the first instance it creates and returns it on every later provide call.
 * Creation is guarded by a lock on the factory itself.
 */
package app.instance

import org.koin.core.definition.BeanDefinition
import platform.AppDispatchers

class SingleInstanceFactory<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {

    private var instance: T? = null

    override fun provide(context: InstanceContext): T {
        // Creates the instance at most once, under a lock on this factory.
        AppDispatchers.runSynchronized(this) {
            if (!isInstanceCreated(context)) instance = createInstance(context)
        }
        return requireInstance()
    }

    override fun createInstance(context: InstanceContext): T {
        // Returns the stored instance when one exists, so a direct call never rebuilds it either.
        return if (instance != null) requireInstance() else super.createInstance(context)
    }

    private fun requireInstance(): T = instance
        ?: throw IllegalStateException("Single instance created couldn't return value")

    /**
     * The context argument is ignored; the result only reflects whether an instance is stored.
     */
    fun isInstanceCreated(context: InstanceContext?): Boolean {
        return instance != null
    }
}
