/*
 * Two scaling modes: keep the height fixed or keep the width fixed.
 */
package tv.subs.android.util

enum class ScaleMode {
    FIXED_HEIGHT, FIXED_WIDTH
}
