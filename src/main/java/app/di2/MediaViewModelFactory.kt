package app.di2

import bratelix.BrateLixViewModel
import app.social.CommentUpdatesSource
import app.social.MediaViewsSource
import app.social.UserListService
import app.social.UserListSource
import tv.subs.android.model.Media

/**
 * postId is read as a Long at index 0 and initialData as Media at index 1; the four sources go
 * through scope.c.
 */
object MediaViewModelFactory : (jj.a_2, gj.a_2) -> BrateLixViewModel {
    override operator fun invoke(scope: jj.a_2, params: gj.a_2) = BrateLixViewModel(
        postId = params.a(0, Long::class),
        initialData = params.a(1, Media::class),
        userListService = scope.c(UserListService::class, null, null),
        postLikesSource = scope.c(UserListSource::class, null, null),
        mediaViewsSource = scope.c(MediaViewsSource::class, null, null),
        commentUpdatesSource = scope.c(CommentUpdatesSource::class, null, null),
    )
}
