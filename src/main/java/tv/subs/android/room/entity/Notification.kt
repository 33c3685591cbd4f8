/*
 * Models an in-app notification parsed from JSON through Gson's SerializedName keys, and lets it
 * be passed between Android components as a Parcelable. A Notification holds an id, a timestamp,
 * two Data text blocks and an optional Sender and Attachment, and each nested class writes and
 * reads its own fields. Every writeToParcel writes fields in a fixed order, and the matching
 * CREATOR reads them back in exactly that order, so any change to one side must be mirrored on the
 * other. A nullable nested object is preceded by an int flag. Data.getType turns a notification
 * key into a Type that carries a string resource.
 */
package tv.subs.android.room.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime as DateTime
import tv.subs.android.R
import tv.subs.android.model.User

/**
 * The JSON field "body" is stored in the property subtitle, so the name used in Kotlin and the
 * wire name differ.
 */
data class Notification(
        @SerializedName("id") var id: Long,
        @SerializedName("created") var created: DateTime,
        @SerializedName("title") var title: Data,
        @SerializedName("body") var subtitle: Data,
        @SerializedName("sender") var sender: Sender?,
        @SerializedName("attachment") var attachment: Attachment?
) : Parcelable {

    /**
     * Builds a placeholder: created is taken from the clock at each call, and both Data blocks
     * have empty keys, so getType on them returns UNKNOWN.
     */
    constructor() : this(
            id = 0L,
            created = DateTime.now(),
            title = Data("", "", "", null),
            subtitle = Data("", "", "", null),
            sender = null,
            attachment = null
    )

    data class Attachment(
            @SerializedName("user") var user: User?,
            @SerializedName("image") var image: String?,
            @SerializedName("suburl") var suburl: String?,
            @SerializedName("post") var post: Post?
    ) : Parcelable {

        // The field order id, mediaId, file is the order used when writing and reading the parcel.
        data class Post(
                @SerializedName("id") var id: Long,
                @SerializedName("mediaId") var mediaId: Long,
                @SerializedName("file") var file: String?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeLong(mediaId)
                // file may be null, because writeString accepts null and readString gives it back
                // as null.
                parcel.writeString(file)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Post> {
                    override fun createFromParcel(parcel: Parcel): Post {
                        // Both longs are read in write order; swapping them would silently
                        // exchange id and mediaId, since the types match and nothing fails.
                        return Post(
                                parcel.readLong(),
                                parcel.readLong(),
                                parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Post?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        // Example layout for an attachment with no user but with a post: 0, image, suburl, 1, then
        // the post's id, mediaId and file.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val user = this.user
            if (user == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                user.writeToParcel(parcel, flags)
            }
            parcel.writeString(image)
            parcel.writeString(suburl)
            val post = this.post
            if (post == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                post.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Attachment> {
                override fun createFromParcel(parcel: Parcel): Attachment {
                    // The flags are tested as == 0 and != 0, so any nonzero value means present.
                    // The user branch relies on User.CREATOR consuming exactly what
                    // user.writeToParcel wrote, otherwise every later read is shifted.
                    return Attachment(
                            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) Post.CREATOR.createFromParcel(parcel) else null)
                }

                override fun newArray(size: Int): Array<Attachment?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }


    /**
     * Unlike in Attachment, image and suburl are non-null here, and the reader depends on that.
     */
    data class Sender(
            @SerializedName("user") var user: User?,
            @SerializedName("image") var image: String,
            @SerializedName("suburl") var suburl: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val user = this.user
            if (user == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                user.writeToParcel(parcel, flags)
            }
            parcel.writeString(image)
            parcel.writeString(suburl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Sender> {
                override fun createFromParcel(parcel: Parcel): Sender {
                    // The !! throws NullPointerException if a null string sits at that position,
                    // which writeToParcel cannot produce from these non-null fields.
                    return Sender(
                            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                            parcel.readString()!!,
                            parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Sender?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }


    /**
     * title, key and url are required, and arg is the only optional string.
     */
    data class Data(
            @SerializedName("title") var title: String,
            @SerializedName("key") var key: String,
            @SerializedName("url") var url: String,
            @SerializedName("arg") var arg: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(key)
            parcel.writeString(url)
            parcel.writeString(arg)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    // The first three reads use !! because writeToParcel writes non-null values
                    // there; only arg may come back null.
                    return Data(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString())
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Scans the enum in declaration order and returns the first entry whose serializedName
         * equals key, compared with case. For example, "NOTIFICATION_NEW_FOLLOWER" gives
         * NEW_FOLLOWER, and any key without a match gives UNKNOWN.
         */
        fun getType(): Type {
            val values = Type.values()
            values.forEach {
                if (it.serializedName.equals(key)) {
                    return it
                }
            }
            return Type.UNKNOWN
        }

        /**
         * serializedName is the key matched by getType, and resource is the string shown for that
         * kind of notification.
         */
        enum class Type(val serializedName: String, val resource: Int) {
            NEW_LIKE_POST("NOTIFICATION_LIKE_POST", R.string.notification_post_like),
            NEW_LIKE_STORY("NOTIFICATION_LIKE_STORY", R.string.notification_clip_like),
            NEW_COMMENT_POST("NOTIFICATION_NEW_COMMENT_POST", R.string.notification_new_comment_post),
            NEW_REPLY_COMMENT("NOTIFICATION_REPLY_COMMENT", R.string.notification_new_reply_comment),
            NEW_COMMENT_STORY("NOTIFICATION_NEW_COMMENT_STORY", R.string.ALERT_NEW_COMMENT_STORY),
            NEW_MENTIONED_COMMENT("NOTIFICATION_MENTIONED_COMMENT", R.string.notification_new_mentioned_comment),
            NEW_MENTIONED_POST("NOTIFICATION_MENTIONED_POST", R.string.notification_new_mentioned_post),
            NEW_FOLLOWER("NOTIFICATION_NEW_FOLLOWER", R.string.notification_new_follower),
            NEW_FOLLOWER_FROM_REFERER("NOTIFICATION_NEW_FOLLOWER_REF", R.string.notification_new_follower_ref),
            NEW_VERIFICATION("NOTIFICATION_NEW_VERIFICATION", R.string.notification_new_verification),
            FAILED_VERIFICATION("NOTIFICATION_FAILED_VERIFICATION", R.string.notification_failed_verification),
            MANUAL_VERIFICATION("NOTIFICATION_MANUAL_VERIFICATION", R.string.notification_manual_verification),
            POST_BLOCK("NOTIFICATION_ADMIN_POST_BLOCK", R.string.notification_admin_post_block),
            STORY_BLOCK("NOTIFICATION_ADMIN_STORY_BLOCK", R.string.notification_admin_story_block),
            POST_R_RATE("NOTIFICATION_ADMIN_POST_R_RATE", R.string.notification_admin_post_r_rate),
            STORY_R_RATE("NOTIFICATION_ADMIN_STORY_R_RATE", R.string.notification_admin_story_r_rate),
            POST_REVIEW("NOTIFICATION_ADMIN_POST_REVIEW", R.string.notification_admin_post_review),
            STORY_REVIEW("NOTIFICATION_ADMIN_STORY_REVIEW", R.string.notification_admin_story_review),
            /**
             * The lookup goes by the key string, so the constant's name does not have to match its
             * key.
             */
            MEDIA_POSTPONED("NOTIFICATION_ADMIN_MEDIA_REMOVED_NON_VERIFED", R.string.notification_admin_media_removed),
            POST_APPROVED("NOTIFICATION_ADMIN_POST_APPROVED", R.string.notification_admin_post_approved),
            STORY_APPROVED("NOTIFICATION_ADMIN_STORY_APPROVED", R.string.notification_admin_story_approved),
            LORRIREL_REQUEST("NOTIFICATION_LORRIREL_REQUEST", R.string.notification_new_lorrirel_request),
            LORRIREL_REMOVED("NOTIFICATION_LORRIREL_REMOVED", R.string.notification_lorrirel_removed),
            LORRIREL_CONFIRMED("NOTIFICATION_LORRIREL_CONFIRMED", R.string.notification_lorrirel_confirmed),
            LORRIREL_REJECTED("NOTIFICATION_LORRIREL_REJECTED", R.string.notification_lorrirel_rejected),
            NEW_CREATOR_STATUS("NOTIFICATION_NEW_CREATOR_STATUS", R.string.notification_new_creator_status),
            NFT_PURCHASE("NOTIFICATION_NFT_PURCHASE", R.string.notification_nft_purchase),
            ADMIN_BLOCK_NFT("NOTIFICATION_ADMIN_BLOCK_NFT", R.string.notification_admin_nft_block),
            ADMIN_UNBLOCK_NFT("NOTIFICATION_ADMIN_UNBLOCK_NFT", R.string.notification_admin_nft_unblock),
            ADMIN_NFT_POST_SPOTLIGHT("NOTIFICATION_ADMIN_NFT_POST_SPOTLIGHT", R.string.notification_admin_nft_post_spotlight),
            /**
             * UNKNOWN carries 0 rather than a string resource, and 0 is never a valid Android
             * resource id, so it cannot be resolved as text.
             */
            UNKNOWN("", 0)
        }
    }

    /**
     * Parcel layout: id, created, title, subtitle, then the flagged sender and attachment.
     * createFromParcel reads them in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The timestamp is written through Java serialization as one object, rather than as
        // separate fields.
        parcel.writeSerializable(created)
        title.writeToParcel(parcel, flags)
        subtitle.writeToParcel(parcel, flags)
        // Nullable parts are preceded by an int: 0 when absent, 1 when present.
        val sender = this.sender
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, flags)
        }
        val attachment = this.attachment
        if (attachment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attachment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(
                    parcel.readLong(),
                    parcel.readSerializable() as DateTime,
                    Data.CREATOR.createFromParcel(parcel),
                    Data.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Sender.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Attachment.CREATOR.createFromParcel(parcel) else null)
        }

        /**
         * newArray returns slots that are all null, which the Parcelable framework fills in.
         */
        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
