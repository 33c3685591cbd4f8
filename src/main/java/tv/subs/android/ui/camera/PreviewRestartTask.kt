/*
 * Wraps restartPreview on the given preview as a no-argument function that can be run later.
 */
package tv.subs.android.ui.camera

internal class PreviewRestartTask(private val preview: CameraPreviewView) : Function0<Unit> {
    override fun invoke() {
        preview.restartPreview()
    }
}
