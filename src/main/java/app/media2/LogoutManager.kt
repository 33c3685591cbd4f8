/*
 * Clears the signed-in user's data when the user logs out. In order, it drops the authentication,
 * renews the installation id, clears blocked users, the stored invitor and the promotions, and
 * lastly clears the app database through clearAll. Each step is one call to an injected service,
 * and all of them run synchronously on the thread that calls clearUserData.
 */
package app.media2

import android.content.Context
import services.AuthStorage
import services.AuthenticationDetailsService
import services.BranchService
import services.PromotionController
import services.UserProviderService
import services.UserViewSummary
import tv.subs.android.room.AppDatabase

class LogoutManager(
    private val context: Context,
    private val authenticationStorage: AuthStorage,
    private val appDatabase: AppDatabase,
    private val branchService: BranchService,
    private val authenticationService: AuthenticationDetailsService,
    private val blockedUsersService: UserProviderService,
    private val promotionController: PromotionController
) : UserViewSummary {

    /**
     * Runs the database deletes on the calling thread, so it must not be called on the main one.
     */
    override fun clearUserData() {
        authenticationService.clearAuthentication()
        authenticationStorage.refreshInstallationId()
        blockedUsersService.clear()
        branchService.clearInvitor()
        promotionController.clearPromotions()
        appDatabase.clearAll()
    }
}
