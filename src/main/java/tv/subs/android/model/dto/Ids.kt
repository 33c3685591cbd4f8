/*
 * Wraps one Long id in a data class, which gives it value equality and copy.
 */
package tv.subs.android.model.dto

data class Ids (
    val id: Long
)
