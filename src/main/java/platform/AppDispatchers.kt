package platform

/**
 * Platform helpers for the instance factories: locking and readable exception text.
 */
object AppDispatchers {

    private const val ERROR_SEPARATOR = "\n\t"

    /**
     * The exception and its stack, cut before the reflection frames.
     */
    fun describe(e: Exception): String =
        e.toString() + ERROR_SEPARATOR + e.stackTrace
            .takeWhile { !it.className.contains("sun.reflect") }
            .joinToString(ERROR_SEPARATOR)

    fun <R> runSynchronized(lock: Any, block: () -> R): R = synchronized(lock, block)
}
