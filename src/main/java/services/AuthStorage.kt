/*
 * Auth storage contract exposing only refreshInstallationId, which returns nothing.
 */
package services

interface AuthStorage {

    fun refreshInstallationId()
}
