package app.di2

import android.app.DownloadManager
import android.content.Context
import android.hardware.SensorManager
import android.media.AudioManager
import android.util.DisplayMetrics
import services.AuthenticationDetailsService
import app.camera.ShakeDetector
import app.camera.ShutterSoundPlayer
import app.camera.TapToFocusHandler
import app.camera.VideoFileFactory
import app.camera.VideoRecorder
import app.camera.ZoomController
import app.camera.OrientationTracker
import app.chat3.ChatRepository
import app.services.ActivityHandle
import app.services.AnalyticsTracker
import app.media2.AppContextHolder
import app.common.AppLifecycleObserver
import services.AuthStorage
import config.AwsConfigDownloadService
import config.AwsConfigService
import services.BranchService
import app.common.ContextBoundService
import app.services.FeedbackService
import services.GalleryImagesService
import app.services.LocaleProviderService
import app.common.LogoutService
import app.domain.PendingPostSink
import app.common.PendingPostStore
import services.PromotionController
import app.common.ResourceMapper
import app.media2.SearchHistoryStore
import services.TextColorHistoryService
import data.TopicSuggestionRepository
import services.UserProviderService
import search.UserSuggestionRepository
import data.WelcomeFeedRepository
import errors.ErrorHandler
import app.events.ChatEventSource
import app.events.MediaEventSource
import app.events.NftEventSource
import app.events.PostEventSource
import app.events.SettingsStore
import app.events.SocketEventSource
import app.events.UserFollowEventSource
import app.like.LikeRepository
import app.media2.PendingPostRepository
import app.media2.StickerGifLoader
import app.notifications.NotificationRepository
import app.overlay.VideoProcessor
import app.resources.StringProvider
import app.subscribe.SubscriptionChangeBus
import app.ui.DoubleTapDetector
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.stripe.android.Stripe
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import postfeed.PostFeedAdapter
import postsearch.SearchPagingSourceFactory
import tv.subs.android.AppLifecycleService
import tv.subs.android.service.EventTracker
import tv.subs.android.service.NotificationHandler
import tv.subs.android.service.PostRepository
import tv.subs.android.ui.camera.MediaFileSaver

internal object AppModule {

    /**
     * Registers definitions only. Koin runs each lambda when a type is first requested, so the
     * order here does not matter, but every get() needs a matching definition in a loaded module
     * or resolution fails at runtime.
     */
    fun defineModules(module: Module) {
        module.factory<StringProvider> { StringProvider(get()) }
        module.factory<ErrorHandler> { ErrorHandler(get(), get()) }
        // The second and third arguments are looked up by qualifier, so those qualified
        // definitions must exist alongside any unqualified ones of the same types.
        module.factory<AuthenticationDetailsService> {
            AuthenticationDetailsService(
                get(),
                get(LogLevel.LOG_LEVEL),
                get(AppTheme.APP_THEME)
            )
        }

        module.factory<ResourceMapper> { ResourceMapper(get()) }

        module.factory<ContextBoundService> { ContextBoundService(get()) }

        // A single, so every consumer shares one instance and any state it holds for the app's
        // lifetime.
        module.single<Gson> {
            Gson()
        }

        module.single<ActivityHandle> { ActivityHandle(get()) }

        // A factory calls getSystemService on every request. androidContext() requires the Android
        // context to be set when Koin starts.
        module.factory<DownloadManager> {
            androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }

        module.factory<SensorManager> {
            androidContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }

        module.factory<AudioManager> {
            androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        module.factory<ShutterSoundPlayer> {
            ShutterSoundPlayer(get())
        }

        module.factory<ShakeDetector> { ShakeDetector(get()) }
        module.factory<ZoomController> { ZoomController(get()) }
        module.factory<TapToFocusHandler> { TapToFocusHandler(get()) }
        module.factory<VideoRecorder> { VideoRecorder(get()) }
        module.factory<DoubleTapDetector> { DoubleTapDetector(get()) }
        module.factory<VideoFileFactory>() { VideoFileFactory(get()) }

        module.factory<AuthStorage> { AuthStorage(get()) }
        // Each request gets a new, unfilled DisplayMetrics. A receiver must fill it itself, and
        // changes never reach other holders.
        module.factory<DisplayMetrics> {
            DisplayMetrics()
        }

        module.factory<StickerGifLoader> {
            StickerGifLoader(get(), get(), get())
        }

        module.single<FeedbackService> {
            FeedbackService(get())
        }
        module.single<VideoProcessor> { VideoProcessor(get()) }
        // A single. Its four dependencies are resolved once, on first use, and kept for the life
        // of the container.
        module.single<PostRepository> { PostRepository(get(), get(), get(), get()) }
        module.single<OrientationTracker> { OrientationTracker(get()) }

        module.single<EventTracker> { EventTracker(get(), get(), get(), get(), get()) }
        module.factory<app.common.ClientHolder> {
            app.common.ClientHolder(
                get(),
                get()
            )
        }

        module.factory<AppContextHolder> {
            AppContextHolder(appContext = get())
        }

        module.factory<GalleryImagesService> { GalleryImagesService(get()) }
        module.factory<SearchHistoryStore> {
            SearchHistoryStore(get())
        }

        module.factory<TextColorHistoryService> { TextColorHistoryService(get()) }

        // A single instance, so every consumer sees the same sink. It is built with
        // EmptyCoroutineContext rather than a context from the graph.
        module.single<PendingPostSink> {
            PendingPostSink(
                context = EmptyCoroutineContext
            )
        }

        module.factory<LocaleProviderService> {
            LocaleProviderService(get())
        }
        module.single<UserProviderService> {
            UserProviderService(get(), get())
        }
        module.single<BranchService> { BranchService(get(), get(), get()) }

        // Looks up GlideHolder on each request and returns whatever RequestManager it currently
        // hands out. Nothing is cached here.
        module.factory<RequestManager> { get<GlideHolder>().getGlide() }

        module.single<AppLifecycleService> {
            AppLifecycleService()
        }

        module.single<NotificationHandler> {
            NotificationHandler(
                api = get(),
                apiWrapper = get()
            )
        }

        module.single<SettingsStore> {
            SettingsStore(
                helperService = get(),
                helperWrapper = get()
            )
        }

        module.factory<PendingPostRepository> {
            PendingPostRepository(
                fileProvider = get(),
                storageService = get(),
                preferences = get()
            )
        }

        module.factory<LogoutService> {
            LogoutService(
                analyticsTracker = get(),
                bridge = get(),
                notificationHandler = get()
            )
        }

        module.factory<AppLifecycleObserver> {
            AppLifecycleObserver(
                appStateTracker = get(),
                socketManager = get()
            )
        }

        module.factory<PromotionController> {
            PromotionController(
                preferenceStore = get(),
                promotionConfig = get()
            )
        }

        module.single<AnalyticsTracker> {
            AnalyticsTracker(
                context = get()
            )
        }
        module.factory<AwsConfigService> {
            AwsConfigService(
                preferenceStore = get()
            )
        }

        module.factory<AwsConfigDownloadService> {
            AwsConfigDownloadService(
                fileManager = get(),
                httpClient = get()
            )
        }

        module.factory<MediaFileSaver> {
            MediaFileSaver(
                appContext = get(),
                analyticsTracker = get(),
                preferences = get()
            )
        }

        module.factory<PostFeedAdapter> {
            PostFeedAdapter(
                get(),
                get()
            )
        }

        module.single<ChatRepository> {
            ChatRepository(
                dao = get(),
                context = get(),
                provider = get()
            )
        }

        module.single<NotificationRepository> {
            NotificationRepository(
                appConfig = get(),
                appContext = get()
            )
        }

        module.single<SocketEventSource> {
            SocketEventSource(
                api = get(),
                notificationHandler = get(),
                notificationHandler1 = get()
            )
        }
        module.single<PostEventSource> {
            PostEventSource(
                api = get()
            )
        }
        module.single<NftEventSource> {
            NftEventSource(
                wrapper = get()
            )
        }
        module.single<UserFollowEventSource> {
            UserFollowEventSource(
                wrapper = get()
            )
        }
        module.single<MediaEventSource> {
            MediaEventSource(
                apiWrapper = get()
            )
        }
        // Depends on the ChatRepository single, so chat events and repository reads go through the
        // same instance.
        module.single<ChatEventSource> {
            ChatEventSource(
                api = get(),
                dispatcherProvider = get(),
                chatRepository = get()
            )
        }

        module.single<PendingPostStore> {
            PendingPostStore(
                fileStorage = get(),
                fileProvider = get()
            )
        }

        // The definition has no explicit type, so it is keyed as SharedPreferences plus the
        // "SP_TUTORIAL" name. A plain get<SharedPreferences>() will not find it. The "TUTORIAL"
        // file is opened once with MODE_PRIVATE and then shared.
        module.single(named("SP_TUTORIAL")) {
            androidContext()
                .getSharedPreferences(
                    "TUTORIAL",
                    Context.MODE_PRIVATE
                )
        }
        // Bound to the tutorial preferences file by name, so PreferenceStore and any direct user
        // of "SP_TUTORIAL" read and write the same file.
        module.single<app.common.PreferenceStore> {
            app.common.PreferenceStore(get(named("SP_TUTORIAL")))
        }

        module.single<WelcomeFeedRepository> { WelcomeFeedRepository(get()) }
        module.single<TopicSuggestionRepository> { TopicSuggestionRepository(get()) }
        module.single<UserSuggestionRepository> { UserSuggestionRepository(get()) }

        module.single<SubscriptionChangeBus> {
            SubscriptionChangeBus(appScope = get())
        }
        module.single<LikeRepository> {
            LikeRepository(
                context = get(),
                dao = get()
            )
        }
        // All three entries share the SearchPagingSourceFactory type, so callers must pass one of
        // the three names. The name picks between image, video and channel search.
        module.factory<SearchPagingSourceFactory>(named("SEARCH_IMAGES")) {
            PicturePostsFactory(get())
        }
        module.factory<SearchPagingSourceFactory>(named("SEARCH_VIDEOS")) {
            VideoPostsFactory(get())
        }
        module.factory<SearchPagingSourceFactory>(named("SEARCH_CHANNELS")) {
            UserSearchFactory(get())
        }
        // Built once on first request. The key and account id are resolved from the graph at that
        // moment, so later changes to them are not picked up.
        module.single<Stripe> {
            Stripe(
                context = get(),
                publishableKey = get(),
                stripeAccountId = get()
            )
        }
    }
}
