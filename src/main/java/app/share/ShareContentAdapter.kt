package app.share

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.emoji.EmojiPickerFragment
import app.sticker.StickerFragment
import app.stickers.ui.StickerPickerFragment
import snippets.SnippetsFragment
import stickers.StickersFragment

/**
 * Pages of the sticker overlay, in tab order: regular stickers, snippets, emoji, ASCII stickers
 * and GIF search. The pages are built once, so getItem returns the same instance each time.
 */
class ShareContentAdapter(private val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<Fragment> = listOf(
        StickerFragment.create(),
        SnippetsFragment(),
        EmojiPickerFragment.newInstance(),
        StickersFragment.newInstance(),
        StickerPickerFragment.newInstance()
    )

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]

    /**
     * Removes the pages from the fragment manager once the overlay is gone.
     */
    fun destroy() {
        val transaction = fragmentManager.beginTransaction()
        pages.filter { it.isAdded }.forEach { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
    }
}
