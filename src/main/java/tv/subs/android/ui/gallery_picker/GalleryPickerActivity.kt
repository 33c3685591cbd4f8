/*
 * Hosts a gallery picker fragment and sends the chosen item back to the calling screen as an
 * activity result. createIntent puts a story flag and a media type into the intent extras.
 * onCreate reads them back and shows the fragment; the media type must be present, or the !!
 * throws. When the fragment reports a selection, onItemSelected puts the item's URI and the item
 * itself into the result and finishes.
 */
package tv.subs.android.ui.gallery_picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.toUri
import gallerypicker.GalleryPickerFragment
import tv.subs.android.R
import tv.subs.android.model.GalleryItem
import ui.SingleFragmentActivity
import viewmodel2.FragmentHost

class GalleryPickerActivity : SingleFragmentActivity(), GalleryPickerFragment.ItemSelectionListener, FragmentHost {
  override val layoutId = R.layout.activity_single_fragment

  override fun onItemSelected(item : GalleryItem) {
    val uri = toUri(this, item)
    val intent = Intent()
    intent.data = uri
    intent.putExtra("gallery item", item)
    // The caller gets the URI from the result intent's data, or the whole item under the "gallery
    // item" extra.
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  override fun openFragment(fragment: Fragment, addToBackStack: Boolean, allowStateLoss: Boolean) =
    showFragment(fragment, addToBackStack, allowStateLoss)

  override val placeholderId: Int
    get() = R.id.contentContainer

  override fun onCreate(savedInstanceState : Bundle?) {
    super.onCreate(savedInstanceState)
    // The story flag falls back to false if it is missing, but the media type has no fallback.
    // Intents built by createIntent always carry both.
    showFragment(GalleryPickerFragment.newInstance(
        intent.getBooleanExtra(ARG_IS_FOR_STORY, false),
        intent.getParcelableExtra<MediaType2>(ARG_MEDIA_TYPE)!!),
        alsoAddToBackStack = true,
        allowStateLoss = false)
    //Override placeholder background
    val contentContainer: FrameLayout = findViewById(R.id.contentContainer)
    // (0xFF shl 24) or 0x00 gives 0xFF000000, which is full alpha with zero red, green and blue,
    // so the background is opaque black.
    contentContainer.setBackgroundColor((0xFF shl 24) or 0x00)
  }

  companion object {
    const val ARG_IS_FOR_STORY = "is for story"
    const val ARG_MEDIA_TYPE = "media type"

    fun createIntent(
      context : Context,
      isForStory : Boolean = false,
      mediaType : MediaType2 = MediaType2.BOTH
    ) : Intent {
      val intent = Intent(context, GalleryPickerActivity::class.java)
      intent.putExtra(ARG_IS_FOR_STORY, isForStory)
      // An enum is both Serializable and Parcelable, so the cast picks the Parcelable overload of
      // putExtra. This matches the getParcelableExtra read in onCreate.
      intent.putExtra(ARG_MEDIA_TYPE, mediaType as Parcelable)
      return intent
    }
  }
}
