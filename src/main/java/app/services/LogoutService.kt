package app.services

import android.content.Context
import android.content.Intent
import services.AuthenticationDetailsService
import services.BranchService
import services.UserProviderService
import tv.subs.android.ui.login.SignInActivity

class LogoutService(
    private val context: Context,
    private val authenticationDetailsService: AuthenticationDetailsService,
    private val userProviderService: UserProviderService,
    private val branchService: BranchService
) {

    fun logout(restoreGuestAccount: Boolean = true) {
        authenticationDetailsService.clearAuthentication()
        userProviderService.clear()
        branchService.clearInvitor()
        context.startActivity(
            SignInActivity.createIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
