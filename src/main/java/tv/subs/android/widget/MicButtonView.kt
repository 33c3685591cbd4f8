/*
 * Drives a voice-recording UI in which a one-second ticker updates an elapsed-time label, starts
 * the AudioRecorder on its first tick, and caps the take at 300 seconds with a send-or-discard
 * dialog. Every exit path goes through stopRecording, which unsubscribes the ticker, releases the
 * recorder and resets the label. Sending also passes the file path to onVoiceRecorded before
 * onFinished runs. Recording begins only when startRecording is called, and detaching from the
 * window releases the recorder and the subscription.
 */
package tv.subs.android.widget

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.ui.DialogUtils
import app.ui.formatSecondsAsTime
import audio.AudioRecorder
import kotlinx.android.synthetic.main.content_mic.view.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import tv.subs.android.R
import org.koin.core.component.KoinComponent

class MicButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    KoinComponent {
    var onVoiceRecorded: ((String) -> Unit)? = null
    var onFinished: (() -> Unit)? = null
    private var subscription: Subscription? = null
    private val fileName by lazy(AudioFilePathProvider(this))
    /**
     * fileName is declared above this line, so its lazy provider is resolved while this recorder
     * is constructed.
     */
    private val recorder = AudioRecorder(fileName)
    private var ticker: Observable<Long>
    private var blinkAnimation: Animation? = null

    init {
        // Emits once per second while recording
        ticker = Observable.interval(1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribeOn(Schedulers.computation())
        LayoutInflater.from(context).inflate(R.layout.content_mic, this, true)
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink_anim)

        cancelButton.setOnClickListener(this::onCancelClicked)
        sendAudioButton.setOnClickListener(this::onSendClicked)
    }

    private fun onCancelClicked(v: View) {
        stopRecording()
        onFinished?.invoke()
    }

    private fun onSendClicked(v: View) {
        finishRecording()
    }

    private fun stopRecording() {
        subscription?.unsubscribe()
        recorder.release()
        timeIndicator.text = "00:00"
    }

    fun startRecording() {
        // Clears any previous session first, so repeated calls leave only one ticker subscribed.
        stopRecording()
        subscription = ticker.observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onTick)
    }

    private fun finishRecording() {
        stopRecording()
        onVoiceRecorded?.invoke(fileName)
        onFinished?.invoke()
    }

    private val onDialogSendClicked =
        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            finishRecording()
        }
    private val onDialogDiscardClicked =
        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            stopRecording()
            onFinished?.invoke()
        }

    private fun showDiscardDialog() {
        // Only the ticker stops here. The recorder is not released until the user picks send or
        // discard.
        subscription?.unsubscribe()
        DialogUtils.showConfirmDialog(
            context,
            title = R.string.dialog_voice_exceeded_title,
            message = R.string.dialog_voice_exceeded_message,
            positiveText = R.string.ok,
            positiveClickListener = onDialogSendClicked,
            negativeClickListener = onDialogDiscardClicked
        )
    }

    private fun onTick(tick: Long) {
        // The recorder starts with the first tick, about one second after startRecording.
        if (tick == 0L) {
            micButton.startAnimation(blinkAnimation)
            recorder.start()
        }
        // Ticks are zero-based, so tick 0 shows 1 second and tick 299 reaches 300, which opens the
        // dialog.
        val time = tick + 1
        timeIndicator.text = formatSecondsAsTime(time)
        // Recording is capped at 300 seconds
        if (time == 300L) {
            showDiscardDialog()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recorder.release()
        subscription?.unsubscribe()
    }
}
