/*
 * Shows a loading dialog that cannot be cancelled: the base dialog inflates the given layout,
 * cancelling is turned off in onCreate, and once the view exists a Fresco controller plays the
 * animated loading drawable in its image view.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.drawee.backends.pipeline.Fresco
import tv.subs.android.R
import ui.progress.BaseDialogFragment

class LoadingDialogFragment : BaseDialogFragment() {

    @LayoutRes
    override val layoutId = R.layout.fragment_loading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close it, so it stays until it is dismissed from
        // code.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SimpleDraweeView>(R.id.animation).controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(R.drawable.loading_large).build())
                .setAutoPlayAnimations(true)
                .build()
    }
}
