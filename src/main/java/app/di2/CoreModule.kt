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
import org.koin.core.module.Module
import app.chat.ChatArchiveService
import app.media2.PendingPostRepository
import app.profile.ProfileUpdateUseCase
import app.profile.TagSubscriptionActions
import app.social.MediaLikeToggler
import app.verification.data.QrVerificationSource

/**
 * Registers presenters and view models on the d passed to registerModules. No block reads a value
 * made by another block, and every block registers on d.
 */
object CoreModule {
    // Each entry is saved with allowOverride left at its default.
    fun registerModules(d: Module) {
        // Every block has this shape. The class is the factory's type, and the definition object
        // passed with it builds that class.
        d.factory<LikeMediaPresenter>(definition = ContentRepositoryFactory)

        // No block passes a qualifier. Two blocks for one class would therefore register the same
        // key, so give each class only one block.
        d.factory<SubscribePresenter>(definition = SessionManagerFactory)

        d.factory<StoryCapturePresenter>(definition = CameraSessionFactory)

        d.factory<CreatePostPresenter>(definition = SearchFactory)

        d.factory<StickerContract>(definition = PostFactory)

        d.factory<ChatPresenter>(definition = ChatFactory)

        // This is app.maincontent.PostFeedPresenter, which the import lets this block refer to by
        // its simple name.
        d.factory<postfeed.PostFeedPresenter>(definition = ServiceBindingFactory)

        d.factory<GalleryPresenter>(definition = ConfigFactory)

        d.factory<NotificationsPresenter>(definition = NotificationServiceFactory)

        d.factory<ProfileUpdateUseCase>(definition = UserRepositoryFactory)

        d.factory<QrVerificationSource>(definition = AuthRepositoryFactory)

        d.factory<TagSubscriptionActions>(definition = SearchRepositoryFactory)

        d.factory<PendingPostRepository>(definition = PostRepositoryFactory)

        d.factory<app.post.edit.PostEditApi>(definition = PostEditRepositoryFactory)

        d.factory<TopicsPresenter>(definition = SearchUseCaseFactory)

        // This is a separate class from the imported app.maincontent PostFeedPresenter. It has to
        // be fully qualified here because the simple name is already taken. It gets its own block
        // and factory.
        d.factory<PostFeedPresenter>(definition = PostServiceFactory)

        d.factory<UserListPresenter>(definition = UserServiceFactory)

        d.factory<MediaLikeToggler>(definition = MediaRepositoryFactory)

        d.factory<ContentAudienceCommentsPresenter>(definition = MediaUseCaseFactory)

        d.factory<ChatArchiveService>(definition = ChatRepositoryFactory)

        d.factory<NotificationSettingsViewModel>(definition = ReportUseCaseFactory)

        d.factory<TerminateAccountPresenter>(definition = UserProfileRepositoryFactory)

        // To add a class, copy a whole block and change the class and the factory.
        d.factory<ContentPreferencesPresenter>(definition = SessionStoreFactory)
    }
}
