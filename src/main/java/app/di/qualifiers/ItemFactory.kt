@file:JvmName("ItemFactory")

package app.di.qualifiers

/**
 * Both factories build an identical Qualifier from the given name.
 */
fun createItem(name: String): Qualifier {
    return Qualifier(name)
}

fun createNamedItem(name: String): Qualifier {
    return Qualifier(name)
}
