/*
 * Base for factories that turn a Koin bean definition into an instance. Subclasses decide reuse in
 * provide and call createInstance to run the definition.
 */
package app.instance

import org.koin.core.definition.BeanDefinition
import exceptions.WrappedException
import org.koin.core.logger.Level
import parameters.ParamsFactory
import platform.AppDispatchers

abstract class InstanceFactory<T>(
    val beanDefinition: BeanDefinition<T>
) {
    abstract fun provide(context: InstanceContext): T

    open fun createInstance(context: InstanceContext): T {
        val koin = context.koin
        if (koin.logger.isAt(Level.DEBUG)) koin.logger.debug("| create instance for $beanDefinition")
        return try {
            val definition = (beanDefinition.definition)
            // A null parameter holder is replaced by an empty one, so the definition never
            // receives null parameters.
            definition.invoke(context.scope, context.parameters ?: ParamsFactory.empty())
        } catch (e: Exception) {
            val error = "Instance creation error : could not create instance for $beanDefinition: ${AppDispatchers.describe(e)}"
            koin.logger.error(error)
            // Any Exception is logged and then rethrown wrapped, with the original kept as the
            // cause.
            throw WrappedException("Could not create instance for $beanDefinition", e)
        }
    }

    companion object
}
