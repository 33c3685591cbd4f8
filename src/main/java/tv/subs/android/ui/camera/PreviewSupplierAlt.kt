/*
 * Same as PreviewSupplier: each invoke builds Koin parameters holding only the given preview.
 */
package tv.subs.android.ui.camera

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class PreviewSupplierAlt(private val preview: CameraPreviewView) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(preview)
}
