/*
 * Throws an AuthException naming the factory's bean definition and the key that was registered
 * twice.
 */
package app.di

import app.instance.InstanceFactory
import exceptions.AuthException

@PublishedApi
internal fun throwDuplicate(factory: InstanceFactory<*>, mapping: String) {
    throw AuthException("Already existing definition for ${factory.beanDefinition} at $mapping")
}
