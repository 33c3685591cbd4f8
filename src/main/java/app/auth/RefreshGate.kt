package app.auth

/**
 * A gate that requests wait at while one of them refreshes the token. tryBlock() closes it,
 * release() opens it and wakes the waiters; it starts open when created with released = true.
 */
class RefreshGate(released: Boolean) {

    private val lock = Object()
    @Volatile private var released: Boolean = released

    /** Closes the gate if it is open, in one step: true only for the caller that closed it. */
    fun tryBlock(): Boolean =
        synchronized(lock) {
            released.also { released = false }
        }

    fun release() {
        synchronized(lock) {
            released = true
            lock.notifyAll()
        }
    }

    /**
     * Waits until the gate is released, at most timeoutMillis; true if it was released in time.
     */
    fun awaitRelease(timeoutMillis: Long): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMillis
        synchronized(lock) {
            while (!released) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) return false
                try {
                    lock.wait(left)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return false
                }
            }
            return true
        }
    }
}
