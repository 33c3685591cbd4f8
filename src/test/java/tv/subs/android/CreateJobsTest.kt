package tv.subs.android

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.subs.android.ui.camera.StorySettingsActivity

/** J20–J24, J46: making content, down to the upload chain that ends at the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class CreateJobsTest : BackendTest() {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun j21_storySettingsReturnSensitiveFlag() {
        val settings = Robolectric.buildActivity(StorySettingsActivity::class.java,
            StorySettingsActivity.createIntent(context, false)).setup().get()
        settings.findViewById<SwitchCompat>(R.id.sensitiveSwitch)!!.performClick()
        settings.findViewById<android.view.View>(R.id.saveButton)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("is sensitive content", false))
    }
}
