package app.di2

import bratelix.BrateLixViewModel
import app.social.CommentUpdatesSource
import app.social.MediaViewsSource
import app.social.UserListService
import app.social.UserListSource
import tv.subs.android.model.Media
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * postId is read as a Long at index 0 and initialData as Media at index 1; the four sources go
 * through scope.get.
 */
object MediaViewModelFactory : (Scope, ParametersHolder) -> BrateLixViewModel {
    override operator fun invoke(scope: Scope, params: ParametersHolder) = BrateLixViewModel(
        postId = params.elementAt(0, Long::class),
        media = params.elementAt(1, Media::class),
        getMediaLikesUseCase = scope.get<UserListService>(),
        getMediaViewersUseCase = scope.get<UserListSource>(),
        observeMediaViewsUseCase = scope.get<MediaViewsSource>(),
        observeMediaCommentsUseCase = scope.get<CommentUpdatesSource>(),
    )
}
