/*
 * Lets the user set a story's sensitive-content flag: the flag arrives in the launch intent, seeds
 * a switch, and is sent back in that same intent with RESULT_OK when save is pressed.
 */
package tv.subs.android.ui.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.button.MaterialButton
import app.ui.DialogUtils
import app.ui.finishWithForwardAnimation
import tv.subs.android.R
import ui.BaseActivity

class StorySettingsActivity : BaseActivity() {

    override val layoutResId = R.layout.activity_story_settings

    /**
     * Back sets no result, so the caller gets RESULT_CANCELED and keeps its old flag.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishWithForwardAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to false when the intent carries no such extra.
        val isSensitiveContent = intent.getBooleanExtra("is sensitive content", false)

        findViewById<SwitchCompat>(R.id.sensitiveSwitch).isChecked = isSensitiveContent

        findViewById<MaterialButton>(R.id.saveButton).setOnClickListener {
            // The switch is read at click time, and the launch intent itself is returned with the
            // extra overwritten.
            setResult(RESULT_OK, intent.putExtra("is sensitive content", findViewById<SwitchCompat>(R.id.sensitiveSwitch).isChecked))
            finish()
        }

        findViewById<ImageView>(R.id.imgInfo).setOnClickListener {
            showDialog()
        }
    }

    private fun showDialog() {
        DialogUtils.showInfoDialog(this, message = getString(R.string.lbl_nsfw_verification))
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate and returned on save.
         */
        fun createIntent(context: Context, sensitiveContent: Boolean) = Intent(context, StorySettingsActivity::class.java).apply {
            putExtra("is sensitive content", sensitiveContent)
        }
    }
}
