/*
 * Holds one post as received through Gson's serialized names, and sends it between Android
 * components through a hand-written Parcelable. Helper members turn the raw fields into display
 * text, the index of the first unwatched story and an NFT status. The media list can change:
 * updateMedia edits it in place on the same instance. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order, so a field added to one must be added to the
 * other.
 */
package tv.subs.android.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime
import tv.subs.android.R
import tv.subs.android.model.dto.Drop
import app.ui.toRelativeDayString
import app.ui.toZonedDateTimeFromMillis
import kotlinx.parcelize.parcelableCreator

/**
 * Class Post
 * In this class you can find all getters for post like; media, tags, id ...
 */
data class Post(@SerializedName("id") val id: Long,
                @SerializedName("createdAt") val createdAt: ZonedDateTime,
                @SerializedName("updatedAt") val updatedAt: ZonedDateTime,
                @SerializedName("title") val title: String,
                @SerializedName("user") val user: User,
                @SerializedName("media") var media: MutableList<Media>,
                @SerializedName("description") var description: String? = null,
                @SerializedName("tags") var tags: List<String>? = emptyList(),
                @SerializedName("is_story") var isStory: Boolean = false,
                @SerializedName("only_verified_comments") val onlyVerifiedComments: Boolean = false,
                @SerializedName("last_media_created_at") var lastMediaCreatedAt: Long,
                @SerializedName("referral_link") private val _referralLink: String?,
                @SerializedName("co_creators") val coCreators: List<User>? = emptyList(),
                @SerializedName("has_nft") val hasNft: Boolean = false,
                val owners: List<User>? = null,
                val drop: Drop? = null): Parcelable {

    fun getCreatorsString(context: Context): String {
        // Adds a space and the localized co-creators label after the owner's full name, but only
        // when coCreators is neither null nor empty.
        return user.fullName + (if (hasCoCreators) " ${context.getString(R.string.post_co_creators)}" else "")
    }

    /** Returns first media in @media list**/
    fun getFirstMedia(): Media? = media.firstOrNull()


    /** Parse first media ratio to string, if there is none return default string 1:1**/
    fun getFirstMediaRatioString(): String = getFirstMedia()?.getRatioString(isStory)?: "1:1"

    /**
     * Return index of first unwatched story, if not found default is index 0, media[0]
     */
    fun getFirstUnwatchedStoryIndex(): Int {
        // indexOfFirst returns -1 when every item has been viewed, and that case maps to 0. For
        // example, viewed flags [true, false, false] give 1, and [true, true] give 0. An empty
        // media list also gives 0.
        return media.indexOfFirst { !it.viewed }.takeIf { it != -1 }?: 0
    }

    /** Returns boolean, checks if post has co-creators **/
    val hasCoCreators: Boolean
        get() = !coCreators.isNullOrEmpty()

    /** Returns boolean, checks if post has referral link **/
    val hasReferralLink: Boolean
        get() = !isStory && !_referralLink.isNullOrEmpty()

    /** Returns boolean, checks if post has tags **/
    val hasTags: Boolean
        get() = !tags.isNullOrEmpty()

    /** Compute NFT status of a post **/
    val nftStatus: NFTStatus
        get() = when {
        // The branches are checked in order. A post without an NFT is Mintable only if it is not a
        // story and has exactly one media item that is not sensitive; the size check runs first,
        // so the !! cannot fail. Otherwise it falls through to Unknown. A post with an NFT is
        // Fixed when it has no drop or its drop has already ended.
        !hasNft && !isStory && media.size == 1 && !getFirstMedia()!!.isSensitiveContent -> NFTStatus.Mintable
        (hasNft && drop == null) || (hasNft && drop != null && drop.endAt < ZonedDateTime.now())  -> NFTStatus.Fixed
        // A drop whose start or end equals the current instant matches neither window, so it ends
        // up Unknown. ZonedDateTime.now() is read again for each comparison.
        hasNft && drop != null && drop.startAt > ZonedDateTime.now() -> NFTStatus.WindowFuture
        hasNft && drop != null && drop.startAt < ZonedDateTime.now() && drop.endAt > ZonedDateTime.now() -> NFTStatus.WindowOpened
        else -> NFTStatus.Unknown
    }

    /**
     * nftStatus always returns exactly one of these values.
     */
    enum class NFTStatus {
        Mintable, Fixed, WindowFuture, WindowOpened, Unknown
    }

    /** Returns story date string. **/
    fun getStoryDate(context: Context): String {
        // Uses the time of the latest media instead of createdAt or updatedAt, and formats it as a
        // relative day through the app.ui helpers.
        return lastMediaCreatedAt.toZonedDateTimeFromMillis().toRelativeDayString(context)
    }

    /** Return post referral link, or an empty string if there is none.**/
    fun getReferralLink(): String = _referralLink?: ""

    /**
     * media.first() throws NoSuchElementException when the media list is empty, unlike
     * getFirstMedia.
     */
    fun getTorraLioThumbnail() = media.first().midCoverWithFallback

    fun updateMedia(media: Media): Post {
        // Matches by id, so the new Media object can be a different instance with the same id.
        val index = this.media.indexOfFirst { it.id == media.id }
        // Replaces only the first match. If no id matches, the list stays unchanged.
        if (index != -1) this.media[index] = media
        // Returns this same mutated instance, not a copy, so every holder of this Post sees the
        // change.
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable list is written as a flag (0 for null, 1 for present), then a size, then its
     * items. For example, two co-creators give 1, 2, then each user's data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
        out.writeString(title)
        user.writeToParcel(out, flags)
        out.writeInt(media.size)
        media.forEach { it.writeToParcel(out, flags) }
        out.writeString(description)
        // Parcel writes its own null marker for a null list, and createStringArrayList reads it
        // back as null.
        out.writeStringList(tags)
        out.writeInt(if (isStory) 1 else 0)
        out.writeInt(if (onlyVerifiedComments) 1 else 0)
        out.writeLong(lastMediaCreatedAt)
        out.writeString(_referralLink)
        if (coCreators == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(coCreators.size); coCreators.forEach { it.writeToParcel(out, flags) } }
        out.writeInt(if (hasNft) 1 else 0)
        if (owners == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(owners.size); owners.forEach { it.writeToParcel(out, flags) } }
        // Drop gets only a presence flag because it is a single object with no size.
        if (drop == null) out.writeInt(0) else { out.writeInt(1); drop.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = object : Parcelable.Creator<Post> {
            override fun createFromParcel(parcel: Parcel): Post {
                // The arguments are read in the exact order writeToParcel wrote them. The title is
                // forced non-null, and media is always rebuilt as a new ArrayList.
                return Post(
                    parcel.readLong(),
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readString()!!,
                    User.CREATOR.createFromParcel(parcel),
                    ArrayList<Media>().apply { repeat(parcel.readInt()) { add(Media.CREATOR.createFromParcel(parcel))}},
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else arrayListOf<User>().apply { repeat(parcel.readInt()) { add(User.CREATOR.createFromParcel(parcel)) } },
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else arrayListOf<User>().apply { repeat(parcel.readInt()) { add(User.CREATOR.createFromParcel(parcel)) } },
                    if(parcel.readInt() == 0) null else parcelableCreator<Drop>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Post?> {
                return arrayOfNulls(size)
            }
        }
    }
}
