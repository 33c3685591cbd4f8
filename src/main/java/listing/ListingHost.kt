/*
 * Callbacks a screen implements to toggle its loading dialog and progress indicator.
 */
package listing

interface ListingHost {

    fun showLoadingDialog(show: Boolean)

    fun showProgress(enabled: Boolean)
}
