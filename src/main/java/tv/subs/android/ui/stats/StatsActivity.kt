/*
 * Shows creator statistics in a view pager with a help button and an optional shares-promotion
 * view. The launch intent's verified flag picks the adapter: verified users get two tabs, shares
 * and audience, while others get a single shares page with the tab strip hidden. The promotion
 * view's visibility comes from the injected PromotionController at creation time.
 */
package tv.subs.android.ui.stats

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.snackbar.SharesFragment
import app.ui.setVisibleOrGone
import audience.AudienceFragment
import ui.BaseActivity
import ui.BaseFragment
import kotlinx.android.synthetic.main.activity_statistics.*
import org.koin.android.ext.android.inject
import services.PromotionController
import tv.subs.android.R

class StatsActivity : BaseActivity(){

    private val promotionController by inject<PromotionController>()

    /**
     * Read once from the launching intent on first use; a missing extra counts as not verified.
     */
    private val isVerified by lazy {
        return@lazy intent.getBooleanExtra(VERIFIED, false)
    }

    override val layoutResId: Int
        get() = R.layout.activity_statistics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        questionMarkButton.setOnClickListener { showHelp() }

        // The tab strip is linked to the pager only for the two-tab adapter; with one page it is
        // hidden instead.
        if (isVerified) {
            viewPager.adapter = sharesAdapter
            tabLayout.setupWithViewPager(viewPager)
        } else {
            viewPager.adapter = audienceAdapter
            tabLayout.setVisibleOrGone(false)
        }
        // The promotion view shows only when the controller reports a shares promotion.
        sharesPromotions.setVisibleOrGone(promotionController.hasSharesPromotion())
    }

    private fun showHelp() {
        AlertDialog.Builder(this)
            .setMessage(R.string.stats_help_message)
            .setPositiveButton(R.string.common_ok, null)
            .show()
    }


    /**
     * Both adapters are built when the activity is constructed, though onCreate attaches only one
     * of them.
     */
    private val sharesAdapter = TabsPagerAdapter(supportFragmentManager)
    private val audienceAdapter = SinglePagerAdapter(supportFragmentManager)
    private inner class TabsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        // Position 0 is the shares page and any other position the audience page; with a count of
        // 2 that is position 1.
        override fun getItem(position: Int): BaseFragment {
            return if (position == 0) {
                SharesFragment.create()
            } else {
                AudienceFragment.newInstance()
            }
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): String {
            return if (position == 0) {
                getString(R.string.common_creator_shares)
            } else {
                getString(R.string.common_audience)
            }
        }
    }

    /**
     * Holds one page that is always a shares fragment titled creator shares, whatever position is
     * asked for.
     */
    private inner class SinglePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(p0: Int): SharesFragment {
            return SharesFragment.create()
        }

        override fun getCount(): Int {
            return 1
        }

        override fun getPageTitle(position: Int): String {
            return getString(R.string.common_creator_shares)
        }
    }

    companion object {

        private const val VERIFIED = "verified"

        /**
         * The flag is always written, so isVerified reads exactly what the caller passed.
         */
        fun createIntent(context: Context, isVerified: Boolean): Intent {
            val intent = Intent(context, StatsActivity::class.java)
            intent.putExtra(VERIFIED, isVerified)
            return intent
        }
    }
}
