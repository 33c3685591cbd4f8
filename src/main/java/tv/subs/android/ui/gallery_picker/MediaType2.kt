/*
 * Lists which kinds of media the picker offers and lets each value travel in an Intent as a
 * Parcelable, stored by its constant name.
 */
package tv.subs.android.ui.gallery_picker

import android.os.Parcel
import android.os.Parcelable

enum class MediaType2 : Parcelable {
  BOTH,
  VIDEO,
  IMAGE;

  override fun describeContents() = 0

  override fun writeToParcel(out : Parcel, flags : Int) {
    out.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR : Parcelable.Creator<MediaType2> = MediaTypeCreator()
  }
}

private class MediaTypeCreator : Parcelable.Creator<MediaType2> {
  /**
   * valueOf throws if the name read back matches no constant, and !! throws on a null string.
   */
  override fun createFromParcel(source : Parcel) = MediaType2.valueOf(source.readString()!!)
  override fun newArray(size : Int) = arrayOfNulls<MediaType2>(size)
}
