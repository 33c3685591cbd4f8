/*
 * Both functions wrap the given name in a Koin StringQualifier, so equal names give equal
 * qualifiers.
 */
@file:JvmName("ItemFactory")

package app.di.qualifiers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

fun createItem(name: String): Qualifier {
    return StringQualifier(name)
}

fun createNamedItem(name: String): Qualifier {
    return StringQualifier(name)
}
