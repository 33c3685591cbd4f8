package android.dispatch

import je.b2_2
import je.o0_2

/**
 * Sealed, so every direct subclass must be in this package and module.
 */
sealed class HandlerDispatcher : b2_2(), o0_2
