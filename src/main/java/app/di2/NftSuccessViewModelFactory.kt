package app.di2

import torralio.TorraLioFragment
import torralio.TorraLioViewModel
import tv.subs.android.model.dto.TorraLioBody
import tv.subs.android.ui.camera.MediaFileSaver

/**
 * Index 0 is read as TorraLioBody and index 1 as TorraLioType; only MediaFileSaver goes
 * through scope.c.
 */
object NftSuccessViewModelFactory : (jj.a_2, gj.a_2) -> TorraLioViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = TorraLioViewModel(
        body = params.a(0, TorraLioBody::class),
        torraLioType = params.a(1, TorraLioFragment.TorraLioType::class),
        mediaFileSaver = scope.c(MediaFileSaver::class, null, null)
    )
}
