package ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.addAllUnique
import tv.subs.android.model.Post

abstract class PostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private val posts = mutableListOf<Post>()

	override fun getItemCount() = posts.size

	fun getItems(): List<Post> = posts

	/**
	 * Replaces the whole list, so every row is rebound; the list passed in is copied, so later
	 * changes to it don't reach the adapter.
	 */
	fun replacePosts(posts: List<Post>) {
		this.posts.clear()
		this.posts.addAll(posts)
		notifyDataSetChanged()
	}

	fun updatePosts(posts: List<Post>) {
		// The size is read before addAllUnique runs, so the notified range starts at the first
		// appended row.
		notifyItemRangeInserted(this.posts.size,
			this.posts.addAllUnique(posts))
	}

	open fun prependPost(post: Post) {
		posts.add(0, post)
		notifyItemInserted(0)
	}

	fun removePost(post: Post) {
		// Matched by id, not equality; a post that isn't present is ignored.
		val index = posts.indexOfFirst { it.id == post.id }
		if (index == -1) return

		posts.removeAt(index)
		notifyItemRemoved(index)
	}

	open fun movePostToTop(post: Post, positionHint: Int) {
		if (positionHint < posts.size && posts[positionHint].id == post.id) {
			posts.removeAt(positionHint)
			posts.add(0, post)

			// A move from 0 to 0 is not a move, so the top row is refreshed instead.
			if (positionHint == 0) {
				notifyItemChanged(0)
			} else {
				notifyItemMoved(positionHint, 0)
			}
		} else {
			// The hint is past the end or holds another post, so look the post up by id. A found
			// index holds it, so the recursive call takes the first branch. A post that isn't
			// found is inserted at the top.
			posts.indexOfFirst { it.id == post.id }.let {
				if (it != -1) movePostToTop(post, it)
				else {
					posts.add(0, post)
					notifyItemInserted(0)
				}
			}
		}
	}

	open fun replacePost(post: Post) {
		val index = posts.indexOfFirst { it.id == post.id }
		if (index == -1) return

		posts[index] = post
		notifyItemChanged(index)
	}

	fun diffPosts(posts: List<Post>) {
		this.posts.addAllUnique(posts)
		notifyDataSetChanged()
	}

}
