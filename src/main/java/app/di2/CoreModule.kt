package app.di2

import app.camera.StoryCapturePresenter
import app.comments2.ContentAudienceCommentsPresenter
import app.explore.topics.TopicsPresenter
import app.explore.topics2.CreatePostPresenter
import app.feed.SearchPresenter
import app.feed.TopicPostsPresenter
import app.like.LikeMediaPresenter
import app.login.LoginPresenter
import app.maincontent.PostFeedPresenter
import chat.ChatPresenter
import app.notifications.NotificationsPresenter
import app.onboarding.ContentPreferencesPresenter
import app.onboarding.TerminateAccountPresenter
import app.profile.edit.ProfileEditViewModel
import app.share.dialog.UserPresenter
import app.stickers.StickerContract
import app.subscribe.SubscribePresenter
import app.users.UserListPresenter
import gallerypicker.GalleryPresenter
import notifications.NotificationSettingsViewModel
import presenter.media.MediaLikePresenter

/**
 * Registers presenters and view models on the d passed to registerModules. No block reads a value
 * made by another block, and every block passes d as its first argument.
 */
object CoreModule {
    // Each entry is saved with allowOverride left at its default (mask 4).
    fun registerModules(d: fj.a_2) {
        // Every block has this shape. The class appears twice, in bj.b_2.a and in bj.a_2, and both
        // must name the same class. ij.c_2.e.a() is also passed to both. The third argument to
        // bj.a_2 names the factory object for that class. bj.d_2.Factory and emptyList() are the
        // same in every block.
        fj.a_2.f(
            d,
            bj.b_2.a(
                LikeMediaPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    LikeMediaPresenter::class,
                    null,
                    ContentRepositoryFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        // The null after each class is the same in every block. Two blocks for one class would
        // therefore pass identical arguments to bj.b_2.a, so give each class only one block.
        fj.a_2.f(
            d,
            bj.b_2.a(
                SubscribePresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    SubscribePresenter::class,
                    null,
                    SessionManagerFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                StoryCapturePresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    StoryCapturePresenter::class,
                    null,
                    CameraSessionFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                CreatePostPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    CreatePostPresenter::class,
                    null,
                    SearchFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                StickerContract::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    StickerContract::class,
                    null,
                    PostFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        // This is app.chat2.ChatPresenter, which the import lets this block refer to by its simple
        // name.
        fj.a_2.f(
            d,
            bj.b_2.a(
                ChatPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    ChatPresenter::class,
                    null,
                    ChatFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        // This is a separate class from the imported app.chat2 ChatPresenter. It has to be fully
        // qualified here because that import already takes the simple name. It has its own block
        // and its own factory.
        fj.a_2.f(
            d,
            bj.b_2.a(
                chat.ChatPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    chat.ChatPresenter::class,
                    null,
                    ChatSessionFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        // This is app.maincontent.PostFeedPresenter, which the import lets this block refer to by
        // its simple name.
        fj.a_2.f(
            d,
            bj.b_2.a(
                PostFeedPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    PostFeedPresenter::class,
                    null,
                    ServiceBindingFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                GalleryPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    GalleryPresenter::class,
                    null,
                    ConfigFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                NotificationsPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    NotificationsPresenter::class,
                    null,
                    NotificationServiceFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                ProfileEditViewModel::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    ProfileEditViewModel::class,
                    null,
                    UserRepositoryFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                LoginPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    LoginPresenter::class,
                    null,
                    AuthRepositoryFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                SearchPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    SearchPresenter::class,
                    null,
                    SearchRepositoryFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                TopicPostsPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    TopicPostsPresenter::class,
                    null,
                    PostRepositoryFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                TopicsPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    TopicsPresenter::class,
                    null,
                    SearchUseCaseFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        // This is a separate class from the imported app.maincontent PostFeedPresenter. It has to
        // be fully qualified here because the simple name is already taken. It gets its own block
        // and factory.
        fj.a_2.f(
            d,
            bj.b_2.a(
                app.maincontent.PostFeedPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    app.maincontent.PostFeedPresenter::class,
                    null,
                    PostServiceFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                UserListPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    UserListPresenter::class,
                    null,
                    UserServiceFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                MediaLikePresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    MediaLikePresenter::class,
                    null,
                    MediaRepositoryFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                ContentAudienceCommentsPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    ContentAudienceCommentsPresenter::class,
                    null,
                    MediaUseCaseFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                UserPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    UserPresenter::class,
                    null,
                    ChatRepositoryFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                NotificationSettingsViewModel::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    NotificationSettingsViewModel::class,
                    null,
                    ReportUseCaseFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        fj.a_2.f(
            d,
            bj.b_2.a(
                TerminateAccountPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    TerminateAccountPresenter::class,
                    null,
                    UserProfileRepositoryFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )

        // To add a class, copy a whole block. Change the class in both places and change the
        // factory, and keep the trailing false, 4, null as the other blocks have them.
        fj.a_2.f(
            d,
            bj.b_2.a(
                ContentPreferencesPresenter::class,
                null,
                ij.c_2.e.a()
            ),
            dj.a_2(
                bj.a_2(
                    ij.c_2.e.a(),
                    ContentPreferencesPresenter::class,
                    null,
                    SessionStoreFactory,
                    bj.d_2.Factory,
                    emptyList(),
                )
            ),
            false,
            4,
            null
        )
    }
}
