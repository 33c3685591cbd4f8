/*
 * Hosts a post's NFT screens in a single container, R.id.dialogFragment, and swaps fragments as
 * the flow advances. onCreate reads the post that newIntent stored. On a fresh start it adds the
 * detail screen when the post has an NFT, and ValreDorFragment otherwise. Each show method
 * replaces the container's content, but only the download and listing screens go on the back
 * stack. For ListingHost it toggles a loading dialog and a progress bar and opens transactions.
 */
package tv.subs.android.ui.nft

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import app.callbacks.ProfileFragment
import ui.nft.detail.NftDetailFragment
import app.ui.dialog.LoadingDialogFragment
import app.download.DownloadNftFragment
import listing.ListingHost
import listing.NewListingFragment
import app.valredor.ValreDorFragment
import nft.purchase.PurchaseFragment
import torralio.TorraLioFragment
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.dto.CurrencyAmount
import tv.subs.android.model.dto.TorraLioBody
import tv.subs.android.ui.profile.settings.SettingsActivity
import tv.subs.android.ui.profile.settings.SettingsAdapter
import ui.BaseActivity
import app.ui.launchActivity
import app.ui.setVisibleOrGone

class NftActivity : BaseActivity(), ListingHost {

    companion object {

        /**
         * The post is stored as a parcelable extra under key_post, the same key onCreate reads.
         */
        fun newIntent(
            caller: Context,
            post: Post,
        ) = Intent(caller, NftActivity::class.java).apply {
            this.putExtra("key_post", post)
        }
    }

    /**
     * A single lazily created dialog instance is reused for every show and dismiss call.
     */
    val loadingDialog by lazy { LoadingDialogFragment() }

    override fun showLoadingDialog(show: Boolean) {
        if (show) {
            loadingDialog.show(supportFragmentManager, LoadingDialogFragment::class.java.name)
        } else {
            loadingDialog.dismiss()
        }
    }

    fun openPaymentSettings() {
        launchActivity(
            SettingsActivity.createIntent(
                applicationContext,
                SettingsAdapter.SettingsItem.ACCEPT_PAYMENTS,
            ),
        )
    }

    fun showPaymentFragment(
        post: Post,
        currencyAmount: CurrencyAmount,
        nftId: Long,
    ) {
        // No back-stack entry is added, so back leaves this screen instead of returning to the
        // previous fragment.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dialogFragment,
                PurchaseFragment.newInstance(post, currencyAmount, nftId),
            )
            .commit()
    }

    fun showDownloadFragment(downloadUrl: String) {
        // The entry is named "javaClass", like the one in showNftFragment, so back returns to the
        // fragment that was replaced.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dialogFragment,
                DownloadNftFragment.newInstance(downloadUrl),
            )
            .addToBackStack("javaClass")
            .commit()
    }

    fun showNftFragment(
        post: Post,
        nftId: Long,
        position: Int,
    ) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.dialogFragment, NewListingFragment.newInstance(post, nftId, position))
            .addToBackStack("javaClass")
            .commit()
    }

    fun showUserNfts() {
        // router.user must be set here, or the !! throws.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dialogFragment,
                ProfileFragment.newInstance(router.user!!.id, false, 2),
            )
            .commit()
    }

    fun showTorraLio(
        torraLio: TorraLioBody,
        torraLioType: TorraLioFragment.TorraLioType,
    ) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.dialogFragment,
                TorraLioFragment.newInstance(torraLio, torraLioType),
            )
            .commit()
    }

    override fun openTransaction(transaction: String) {
        // The transaction id is appended to a fixed web address, which openUrl then opens.
        openUrl("https://flowscan.org/transaction/$transaction")
    }

    override fun showProgress(enabled: Boolean) {
        findViewById<ProgressBar>(R.id.loadingProgress).setVisibleOrGone(enabled)
    }

    override fun onBackPressed() {
        // Back pops one fragment while entries remain and falls back to the default behavior only
        // when the stack is empty.
        if (supportFragmentManager.backStackEntryCount == 0) {
            return super.onBackPressed()
        }
        supportFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nft)

        // After recreation the fragment manager restores its own fragments, so adding again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            // Throws if the activity was started without the key_post extra that newIntent sets.
            val post: Post = intent.getParcelableExtra("key_post")!!
            val fragment =
                if (post.hasNft) {
                    NftDetailFragment.create(post)
                } else {
                    ValreDorFragment.newInstance(post)
                }

            supportFragmentManager.beginTransaction()
                .add(R.id.dialogFragment, fragment)
                .commit()
        }
    }
}
