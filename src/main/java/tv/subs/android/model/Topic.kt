/*
 * Describes a hashtag topic with its view count and related posts, all optional with empty or zero
 * defaults. It converts to a Hashtag and parcels its posts as a count followed by each Post
 * inline.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Topic(
    @SerializedName("hashtag") val hashtag: String = "",
    @SerializedName("views") val viewsCount: Int = 0,
    @SerializedName("relatedPosts") val posts: List<Post> = emptyList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hashtag)
        parcel.writeInt(viewsCount)
        // The size goes first so createFromParcel knows how many Post entries follow. For example,
        // two posts are written as 2 followed by two Post blocks.
        parcel.writeInt(posts.size)
        posts.forEach {
            // Each Post writes itself inline, so its own writeToParcel and Post.CREATOR must agree
            // on the layout.
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Drops the related posts and keeps only the tag and the view count.
     */
    fun toHashTag(): Hashtag {
        return Hashtag(hashtag, viewsCount)
    }

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            return Topic(
                parcel.readString()!!,
                parcel.readInt(),
                mutableListOf<Post>().apply {
                    // A stored count of 0, from an empty list, makes repeat run zero times and
                    // yields an empty list.
                    repeat(parcel.readInt()) {
                        add(Post.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
}
