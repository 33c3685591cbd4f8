package tracing

import timber.log.Timber

/**
 * Logs the named steps of the country picker at debug level.
 */
object Tracer {

    fun trace(section: String) {
        Timber.tag("Tracer").d(section)
    }
}
