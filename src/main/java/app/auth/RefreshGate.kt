package app.auth

/**
 * A gate that requests wait at while one of them refreshes the token. block() closes it,
 * release() opens it and wakes the waiters; it starts open when created with released = true.
 */
class RefreshGate(released: Boolean) {

    private val lock = Object()
    @Volatile private var released: Boolean = released

    fun block() {
        synchronized(lock) {
            released = false
        }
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
