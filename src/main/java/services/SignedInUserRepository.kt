/*
 * The current user's id, or null when none is known.
 */
package services

interface SignedInUserRepository {

    fun getCurrentUserId(): Long?
}
