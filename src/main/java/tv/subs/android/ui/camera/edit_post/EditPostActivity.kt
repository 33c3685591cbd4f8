/*
 * Opens the post editor for one Post and its Media. createIntent packs both as extras, and
 * onCreate reads them back and places an EditPostFragment built from them in the container view.
 */
package tv.subs.android.ui.camera.edit_post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import editpost.EditPostFragment
import tv.subs.android.R
import tv.subs.android.model.Media
import tv.subs.android.model.Post

class EditPostActivity : AppCompatActivity() {

    companion object {
        internal const val KEY_POST = "key_post"
        internal const val KEY_MEDIA = "key_media"

        fun createIntent(context: Context, post: Post, media: Media) =
            Intent(context, EditPostActivity::class.java).apply {
                putExtra(KEY_POST, post)
                putExtra(KEY_MEDIA, media)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_post)

        // This runs only on a first start. After recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second editor.
        if (savedInstanceState == null) {
            val post = intent.getParcelableExtra(KEY_POST) as Post
            val media = intent.getParcelableExtra(KEY_MEDIA) as Media

            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, EditPostFragment.newInstance(post, media))
                .commit()
        }
    }
}
