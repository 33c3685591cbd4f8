/*
 * Builds Koin injection parameters holding only the given preview, freshly on each invoke call.
 */
package tv.subs.android.ui.camera

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class PreviewSupplier(private val preview: CameraPreviewView) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(preview)
}
