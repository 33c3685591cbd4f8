/*
 * Shows the editing buttons over a captured camera item and turns each tap into one ControlAction
 * for the listener. The layout is inflated and every control is wired in init, so the listener can
 * be set at any time afterwards. Taps made while no listener is set are dropped.
 * shouldShowMuteButton shows or hides the mute checkbox, and setup swaps the share-to-stories row
 * for a send-to row naming a chat participant.
 */
package tv.subs.android.ui.camera.overlays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.setVisibleOrGone
import tv.subs.android.R
import tv.subs.android.model.ChatParticipant

class CameraEditControlsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class ControlAction {
        TEXT, STICKER, LINK, SEND_TO, SHARE_IN_STORIES, MUTE, UNMUTE;
    }

    var shouldShowMuteButton: Boolean = false
        set(value) {
            field = value
            val muteButton: CheckBox = findViewById(R.id.muteButton)

            muteButton.setVisibleOrGone(shouldShowMuteButton)
        }

    var listener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_camera_edit_controls, this, true)

        findViewById<ImageButton>(R.id.addTextButton).setOnClickListener(::onAddTextClick)
        findViewById<ImageButton>(R.id.addStickersButton).setOnClickListener(::onAddStickersClick)
        findViewById<ImageButton>(R.id.addLinkButton).setOnClickListener(::onAddLinkClick)
        findViewById<CheckBox>(R.id.muteButton).setOnCheckedChangeListener(::onMuteToggled)
        findViewById<LinearLayout>(R.id.sendToLayout).setOnClickListener(::onSendToClick)
        findViewById<LinearLayout>(R.id.shareStoryLayout).setOnClickListener(::onShareStoryClick)
    }

    private fun onAddTextClick(v: View) {
        listener?.onControlAction(ControlAction.TEXT)
    }

    private fun onAddStickersClick(v: View) {
        listener?.onControlAction(ControlAction.STICKER)
    }

    private fun onAddLinkClick(v: View) {
        listener?.onControlAction(ControlAction.LINK)
    }

    /**
     * A checked box maps to UNMUTE and an unchecked one to MUTE. The listener hears every change
     * of checked state, including a setChecked call made in code.
     */
    private fun onMuteToggled(buttonView: CompoundButton, isChecked: Boolean) {
        listener?.onControlAction(if (isChecked) ControlAction.UNMUTE else ControlAction.MUTE)
    }

    private fun onSendToClick(v: View) {
        listener?.onControlAction(ControlAction.SEND_TO)
    }

    private fun onShareStoryClick(v: View) {
        listener?.onControlAction(ControlAction.SHARE_IN_STORIES)
    }

    /**
     * Replaces the share-to-stories option with sending to the given chat participant.
     */
    fun setup(chatParticipant: ChatParticipant?) {
        // With null nothing changes, so the rows keep their current visibility. A later null call
        // never reverts an earlier non-null setup.
        if (chatParticipant != null) {
            findViewById<LinearLayout>(R.id.shareStoryLayout).setVisibleOrGone(false)
            findViewById<LinearLayout>(R.id.sendToLayout).setVisibleOrGone(true)

            findViewById<TextView>(R.id.sendToTitle).run {
                // The title is filled from a format string with the localized selected label and
                // the participant's full name.
                text = context.getString(R.string.camera_send_to_detail,
                    context.getString(R.string.selected), chatParticipant.user.fullName)
            }

        }

    }

    interface Listener {
        fun onControlAction(action: ControlAction)
    }
}
