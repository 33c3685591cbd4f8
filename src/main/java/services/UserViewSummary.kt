package services

/**
 * Drops everything kept on this device about the signed-in user.
 */
interface UserViewSummary {

    fun clearUserData()
}
