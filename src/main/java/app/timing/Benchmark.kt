@file:OptIn(ExperimentalTime::class)

package app.timing

import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

/**
 * Measures execution time of the provided [code] in milliseconds
 * @param code The code block to measure
 * @return The execution time in milliseconds
 */
fun measureMillis(code: () -> Unit): Double {
    // Monotonic marks are unaffected by wall-clock changes, and the result keeps fractional
    // milliseconds.
    val mark = TimeSource.Monotonic.markNow()
    code()
    return mark.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
}


/**
 * Measures execution time of the provided [code], returning both
 * the result and the execution time in milliseconds
 * @param code The code block to measure
 * @return A Pair of (result of code execution, execution time in milliseconds)
 */
fun <T> measureWithResult(code: () -> T): Pair<T, Double> {
    val mark = TimeSource.Monotonic.markNow()
    val result = code()
    // Elapsed time is read before building the pair, so only the block itself is timed.
    val elapsed = mark.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
    return Pair(result, elapsed)
}
