package tv.subs.android.ui.camera

import di.ParametersHolder
import di.parametersOf

/**
 * Same as PreviewSupplier. Each call builds a new holder.
 */
internal class PreviewSupplierAlt(private val preview: CameraPreviewView) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(preview)
}
