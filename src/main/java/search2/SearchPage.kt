/*
 * Search tabs, each with its tab position and the string resource for its title.
 */
package search2

import androidx.annotation.StringRes
import tv.subs.android.R

enum class SearchPage(val position: Int, @StringRes val titleRes: Int) {
    CHANNELS(position = 0, titleRes = R.string.main_page_channel),
    IMAGES(position = 1, titleRes = R.string.main_page_images),
    VIDEOS(position = 2, titleRes = R.string.main_page_videos);
}
