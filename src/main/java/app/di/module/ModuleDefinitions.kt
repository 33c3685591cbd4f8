package app.di.module

import kotlin.reflect.KClass

/**
 * Returns the same pair so further registrations can be chained.
 */
infix fun Pair<fj.a_2, dj.c_2<*>>.registerDefinition(clazz: KClass<*>): Pair<fj.a_2, dj.c_2<*>> {
    second.c().f(second.c().e() + clazz)
    val name = bj.b_2.a(clazz, second.c().c(), second.c().d())
    first.e(name, second, true)
    return this
}
