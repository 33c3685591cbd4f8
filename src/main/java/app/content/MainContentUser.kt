/*
 * Bundles a list of posts, one post, a position and a user into one Parcelable. writeToParcel
 * writes the list size, each listed post, the single post, the position, then the user, and
 * CREATOR reads them back in exactly that order.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable
import tv.subs.android.model.Post
import tv.subs.android.model.User

data class MainContentUser(val posts: List<Post>, val post: Post, val position: Int,
			   val user: User) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(posts.size)
		for (post in posts) {
			post.writeToParcel(out, flags)
		}
		post.writeToParcel(out, flags)
		out.writeInt(position)
		user.writeToParcel(out, flags)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MainContentUser> = object : Parcelable.Creator<MainContentUser> {
			override fun createFromParcel(parcel: Parcel): MainContentUser {
				// The count written first sizes the list and bounds the loop; a count of 0 gives
				// an empty list and reading goes straight on to the single post.
				val postsSize = parcel.readInt()

				val posts = ArrayList<Post>(postsSize)

				for (i in 0 until postsSize) {
					posts.add(
							Post.CREATOR.createFromParcel(parcel)
					)
				}

				val post = Post.CREATOR.createFromParcel(parcel)
				val position = parcel.readInt()

				val user = User.CREATOR.createFromParcel(parcel)

				return MainContentUser(posts, post, position, user)
			}

			override fun newArray(size: Int): Array<MainContentUser?> {
				return arrayOfNulls(size)
			}
		}
	}
}
