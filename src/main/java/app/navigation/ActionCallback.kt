/*
 * Requests from screen code to its host for the back stack, keyboard, loading, links, errors and
 * data refresh. The first ten methods must be implemented; every later one has an empty default
 * body, so a host overrides only those its screens use.
 */
package app.navigation

interface ActionCallback {

    fun clearBackStack()

    fun hideKeyboard()

    fun popBackStackTo(transaction: String)

    fun showLoading()

    fun dismissLoading()

    fun setAuthToken(token: String)

    fun openUrl(url: String)

    fun showError()

    fun clearError()

    fun refreshData()

    /**
     * From here on, calling a method the host does not override does nothing.
     */
    fun onDataProtectionClick() {}

    fun onTermsClick() {}

    fun onInfoClicked() {}

    fun onTokenReceived(token: String) {}

    fun onSuccess(token: String) {}

    fun startVerification(token: String) {}

    fun onVerificationTokenLoaded(token: String) {}

    fun onLearnMoreClicked() {}

    fun openDataPolicy() {}

    fun openForContentCreators() {}

    fun openCommunityGuidelines() {}

    fun openFaq() {}

    fun openImpressum() {}

    fun openTermsAndConditions() {}

    fun showHowDoesItWork() {}

    fun onBlockedItemClicked() {}

    fun onPurchaseDismissed() {}

    fun onDismissRequested() {}

    fun dismiss() {}

    fun onClose() {}

    fun onBack() {}

    fun openTransaction(transaction: String) {}
}
