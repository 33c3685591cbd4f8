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
}
