package app.common

import android.content.Context
import com.google.gson.Gson
import java.io.File
import tv.subs.android.room.entity.PendingPost

/**
 * Keeps a copy of each pending post's metadata as a JSON file until its upload is done.
 */
class PendingPostStore(
    private val fileStorage: Context,
    private val fileProvider: Gson
) {
    private val directory: File
        get() = File(fileStorage.filesDir, "pending_posts").apply { mkdirs() }

    fun save(pendingPost: PendingPost) {
        File(directory, "${pendingPost.postId}.json").writeText(fileProvider.toJson(pendingPost))
    }

    fun load(postId: Long): PendingPost? =
        File(directory, "$postId.json").takeIf { it.exists() }
            ?.let { fileProvider.fromJson(it.readText(), PendingPost::class.java) }

    fun remove(postId: Long) {
        File(directory, "$postId.json").delete()
    }
}
