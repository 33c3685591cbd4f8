package app.di2

import torralio.TorraLioFragment
import torralio.TorraLioViewModel
import tv.subs.android.model.dto.TorraLioBody
import tv.subs.android.ui.camera.MediaFileSaver
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Index 0 is read as TorraLioBody and index 1 as TorraLioType; only MediaFileSaver goes
 * through scope.get.
 */
object NftSuccessViewModelFactory : (Scope, ParametersHolder) -> TorraLioViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = TorraLioViewModel(
        torraLioBody = params.elementAt(0, TorraLioBody::class),
        torraLioType = params.elementAt(1, TorraLioFragment.TorraLioType::class),
        cameraPictureSaver = scope.get<MediaFileSaver>()
    )
}
