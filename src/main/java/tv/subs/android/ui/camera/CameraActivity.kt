package tv.subs.android.ui.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.camera.CameraFragment
import app.ui.enableImmersiveMode
import tv.subs.android.R
import tv.subs.android.room.entity.Chat
import ui.BaseActivity

class CameraActivity : BaseActivity() {

    override val layoutResId = R.layout.activity_camera
    /**
     * Lazy, so the intent extras are read when the fragment is first needed, not at construction.
     * The fragment gets the launch extras unchanged. A recreated activity keeps its restored
     * fragment.
     */
    val cameraFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.fragmentContainerCamera) as? CameraFragment
            ?: CameraFragment.newInstance(intent.extras)
    }

    override fun onBackPressed() {
        // The fragment handles back first. The activity only closes when the fragment returns
        // false.
        if (!cameraFragment.isSupportAvailable())
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerCamera, cameraFragment)
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, not only at creation.
        enableImmersiveMode()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, CameraActivity::class.java)
        fun createIntentWithChat(context: Context, chat: Chat) = Intent(context, CameraActivity::class.java).apply {
            putExtra("chat", chat)
        }
    }
}
