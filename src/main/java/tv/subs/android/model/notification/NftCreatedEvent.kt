/*
 * Gson payload carrying a post id, a media id and a drop flag.
 */
package tv.subs.android.model.notification

import com.google.gson.annotations.SerializedName

data class NftCreatedEvent(
    val postId: Long,
    val mediaId: Long,
    @SerializedName("hasDrop")
    private val _hasDrop: Boolean?
) {
    /**
     * An absent or null hasDrop in the JSON reads as false.
     */
    val hasDrop: Boolean get() = _hasDrop ?: false
}
