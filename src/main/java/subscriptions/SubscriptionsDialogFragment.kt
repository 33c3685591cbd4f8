/*
 * Shows a dialog holding a two-tab pager of subscription lists for one id, with subs first and
 * channels second. show stores the id in the fragment arguments, and the lazily read idArgument
 * passes it to every page the adapter creates. onViewCreated sets the adapter on the pager before
 * linking the tab layout, so the tabs take their titles from the adapter. Each page closes the
 * dialog when its user-click callback fires.
 */
package subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.bundles.BundleBuilder
import app.ui.subscriptions.SubscriptionListFragment
import com.google.android.material.tabs.TabLayout
import ui.progress.BaseDialogFragment
import dialogs.ViewPagerUtils
import tv.subs.android.R

internal class SubscriptionsDialogFragment : BaseDialogFragment() {

    //region Factory
    companion object {

        /**
         * Shows subscription dialog for the given id
         */
        fun show(id: Long, fragmentManager: FragmentManager) {
            val fragment = SubscriptionsDialogFragment()
            // The "id" key must match the one idArgument reads. With no arguments the id reads as
            // 0.
            fragment.arguments = BundleBuilder.toBundle("id" to id)
            fragment.show(fragmentManager, "SubscriptionsDialogFragment")
        }

    }
    //endregion

    //region Lifecycle
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View =
            inflater.inflate(
                    R.layout.fragment_subscription,
                    container,
                    false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager is used because the pages are nested inside this dialog fragment.
        requireView()
                .findViewById<ViewPager>(R.id.viewPager)
                .adapter = PagerAdapter(childFragmentManager)
        requireView()
                .findViewById<TabLayout>(R.id.tabLayout)
                .setupWithViewPager(requireView().findViewById(R.id.viewPager))
        ViewPagerUtils
                .configure(requireView().findViewById(R.id.viewPager))
    }
    //endregion

    //region Pager adapter
    private inner class PagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, 1) {

        //region Public methods
        override fun getItem(position: Int): Fragment {
            // Position 0 yields SUBS and any other position yields CHANNELS, the same split
            // getPageTitle uses, so each tab title stays paired with its list.
            val fragment = SubscriptionListFragment
                    .FACTORY
                    .newInstance(
                            idArgument,
                            typeForPosition(position))
            // Set on each newly created page, so clicking a user in either list closes the whole
            // dialog.
            fragment.onUserClicked = {
                dismiss()
            }
            return fragment
        }

        override fun getPageTitle(position: Int): String = getString(if (position == 0) R.string.common_subs else R.string.common_channels)

        /**
         * Must match the two positions that typeForPosition and getPageTitle distinguish, because
         * every position other than 0 falls through to channels.
         */
        override fun getCount(): Int = 2
        //endregion

        //region Private methods
        private fun typeForPosition(position: Int): SubscriptionListFragment.ContentType =
                if (position == 0) {
                    SubscriptionListFragment.ContentType.SUBS
                } else {
                    SubscriptionListFragment.ContentType.CHANNELS
                }
        //endregion

    }
    //endregion

    //region Utils
    private val idArgument: Long by lazy { requireArguments().getLong("id", 0L) }
    //endregion

}
