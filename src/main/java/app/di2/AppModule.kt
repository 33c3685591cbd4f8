/*
 * Registers the app's dependency bindings into a Koin module supplied by the caller, and Koin
 * builds each object only when something asks for it. Bindings made with factory create a new
 * instance on every lookup. Bindings made with single are built on first lookup and then shared.
 * Many bindings call androidContext(), so the Koin application needs an Android context before any
 * of them are resolved. Named qualifiers keep apart bindings of the same type, such as the
 * tutorial preferences and the three search sources, and get() is resolved against the whole
 * container when each object is built, not in the order written here.
 */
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
import services.AuthStorage
import config.AwsConfigDownloadService
import config.AwsConfigService
import services.BranchService
import app.services.FeedbackService
import services.GalleryImagesService
import app.services.LocaleProviderService
import app.services.LogoutService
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
import tv.subs.android.service.NotificationHelper
import tv.subs.android.service.PostRepository
import tv.subs.android.ui.camera.MediaFileSaver

/**
 * A stateless holder; its only member is defineModules, which writes into whatever Module it
 * receives.
 */
internal object AppModule {

    /**
     * Each call adds every binding again, so the same Module should go through here only once to
     * avoid duplicate type and qualifier pairs.
     */
    fun defineModules(module: Module) {
        module.factory(definition = SessionFactory)
        module.factory(definition = DefaultAnalyticsFactory)
        module.factory(definition = DefaultPreferencesFactory2)

        // The one constructor argument is looked up by type each time a ResourceMapper is created,
        // so its binding must exist somewhere in the container.
        module.factory<ResourceMapper> { ResourceMapper(get()) }

        module.factory(definition = ContextBoundServiceDefinition)

        // GsonDefinition receives the scope and the injection parameters, and its result is kept
        // as the one shared Gson, so every consumer parses with the same configuration.
        module.single<Gson> {
            GsonDefinition(this, it)
        }

        module.single(definition = ActivityHandleDefinition)

        // Each lookup fetches the system service from the application context; if the platform
        // returned null here, the non-null cast would throw at resolution time.
        module.factory<DownloadManager> {
            androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }

        module.factory<SensorManager> {
            androidContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }

        module.factory<AudioManager> {
            androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        module.factory(definition = AudioControllerFactory)

        module.factory(definition = SensorControllerFactory)
        module.factory(definition = CameraControllerFactory)
        module.factory(definition = CameraPreviewFactory)
        module.factory(definition = FeatureStateFactory)
        module.factory(definition = ResourceProviderFactory)
        module.factory(definition = ThemeProviderFactory)

        module.factory(definition = PlaybackStateFactory)
        // A bare DisplayMetrics has all its fields at zero until a caller fills it from a display,
        // so consumers can't read sizes from it directly.
        module.factory<DisplayMetrics> {
            DisplayMetrics()
        }

        module.factory(definition = GiphyRepositoryDefinition)

        module.single(definition = MediaRepositoryDefinition)
        module.single(definition = ContextAwareServiceDefinition)
        module.single(definition = PostRepositoryDefinition)
        module.single(definition = ContextStorageDefinition)

        module.single(definition = SessionStorageDefinition)
        module.factory(definition = HttpClientDefinition)

        module.factory(definition = ContextBoundFactory)

        module.factory(definition = SyncQueueFactory)
        module.factory(definition = PreferencesStoreFactory)

        module.factory(definition = PreferencesTokenFactory)

        module.single(definition = EmptyServiceFactory)

        module.factory(definition = ContextClientFactory)
        module.single(definition = GsonPreferencesSingleton)
        module.single(definition = SettingsStoreFactory)

        module.factory(definition = RequestManagerFactory)

        module.single(definition = AppLifecycleServiceFactory)

        module.single(definition = CoreServiceFactory)

        // A new helper comes with every lookup, built on the application context rather than an
        // activity.
        module.factory { NotificationHelper(androidContext()) }

        // Declared single, so every screen shares one SettingsStore; both constructor arguments
        // are resolved by type from the container.
        module.single<SettingsStore> {
            SettingsStore(
                helperService = get(),
                helperWrapper = get()
            )
        }

        module.factory(definition = ServiceBindingSingleton)

        // A factory, so each lookup builds a fresh LogoutService and resolves its three services
        // again, on top of the application context.
        module.factory<LogoutService> {
            LogoutService(
                context = androidContext(),
                authenticationDetailsService = get(),
                userProviderService = get(),
                branchService = get()
            )
        }

        module.factory(definition = AppLifecycleObserverFactory)

        module.factory(definition = DefaultPreferencesFactory)

        module.single(definition = DefaultStateStoreDefinition)
        module.factory(definition = PreferencesStoreDefinition)

        module.factory(definition = UserRepositoryDefinition)

        module.factory(definition = CameraControllerDefinition)

        module.factory(definition = GlideHolderDefinition)

        module.single(definition = DatabaseRepositoryDefinition)

        module.single(definition = SignalingServiceDefinition)

        module.single(definition = SubsApiClientSingleton)
        module.single(definition = ApiWrapperSingleton)
        module.single(definition = HelperDependentSingleton)
        module.single(definition = HelperWrapperSingleton)
        module.single(definition = HelperBoundSingleton)
        module.single(definition = DataSourceSingleton)

        // Kept single so that all writers and readers of pending posts share one store instead of
        // separate copies.
        module.single<PendingPostStore> {
            PendingPostStore(
                fileStorage = get(),
                fileProvider = get()
            )
        }

        // Only lookups that pass named("SP_TUTORIAL") reach this binding, and an unqualified
        // SharedPreferences request won't match it; MODE_PRIVATE keeps the TUTORIAL file readable
        // only by this app.
        module.single(named("SP_TUTORIAL")) {
            androidContext()
                .getSharedPreferences(
                    "TUTORIAL",
                    Context.MODE_PRIVATE
                )
        }
        module.single(definition = TutorialPreferencesFactory)

        module.single(definition = TutorialStoreFactory)
        module.single(definition = TutorialPreferencesFactory2)
        module.single(definition = TutorialStateFactory)
        module.single(definition = SettingsRepositoryDefinition)

        module.single(definition = DefaultRepositoryFactory)
        module.single(definition = DefaultSettingsFactory)
        // Each of the three search factories is reachable only through its own qualifier
        // (SEARCH_IMAGES, SEARCH_VIDEOS or SEARCH_CHANNELS), and every lookup builds a new
        // instance.
        module.factory(named("SEARCH_IMAGES"), definition = PicturePostsFactory)
        module.factory(named("SEARCH_VIDEOS"), definition = VideoPostsFactory)
        module.factory(named("SEARCH_CHANNELS"), definition = UserSearchFactory)
        // The Stripe client is built once on first request and shared from then on.
        module.single(definition = StripeDefinition)
    }
}
