/*
 * Builds the Koin dependency graph as four modules: repositories, services, presenters and
 * useCases. The services module writes out each presenter's constructor with typed get calls. The
 * other three modules hand their receiver to private Module extensions, which register definition
 * values declared elsewhere. Definitions in services, repositories and useCases use factory, so
 * each lookup builds a new instance; AudienceViewModel and the presenters extension use viewModel,
 * which keeps one instance per ViewModelStoreOwner. A get for a type that no loaded module
 * provides fails only when that definition first runs, not when these modules are built.
 */
package app.di2

import app.comments2.ContentAudienceCommentsPresenter
import app.discovery.SearchPostSource
import app.discovery.SpotlightPostSource
import app.discovery.TopicSource
import app.discovery.UserSource
import app.profile.edit.ProfileEditViewModel
import errors.ErrorHandler
import app.events.PostEventSource
import app.feed.SearchPresenter
import app.feed.TopicPostsPresenter
import app.like.LikeMediaPresenter
import app.login.LoginPresenter
import app.maincontent.PostFeedPresenter
import presenter.media.MediaLikePresenter
import app.notifications.NotificationRepository
import app.notifications.NotificationsPresenter
import app.onboarding.ContentPreferencesPresenter
import app.onboarding.TerminateAccountPresenter
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import app.profile.FollowStateStream
import app.profile.ProfileFlagSetter
import app.profile.ProfileFlagToggler
import app.profile.ProfileFlagUpdater
import app.profile.ProfileUpdateUseCase
import app.profile.UserFollowActions
import services.AuthStorage
import services.AuthenticationDetailsService
import services.BranchService
import app.services.LogoutService
import services.PreferenceStore
import services.UserProviderService
import notifications.NotificationSettingsViewModel
import app.share.dialog.UserPresenter
import app.social.LikeSource
import app.social.MediaLikeToggler
import app.media2.StickerGifLoader
import app.subscribe.SubscribePresenter
import app.explore.topics.TopicsPresenter
import tv.subs.android.service.EventTracker
import tv.subs.android.service.PostRepository
import tv.subs.android.service.api.AuthenticationRestService
import tv.subs.android.service.api.ChatRestService
import tv.subs.android.service.api.MediaRestService
import tv.subs.android.service.api.NotificationsRestService
import tv.subs.android.service.api.PostRestService
import tv.subs.android.service.api.SearchRestService
import tv.subs.android.service.api.UserRestService
import app.users.UserListPresenter
import audience.AudienceViewModel
import io.UserProfileSource
import io.LorriRelRepository
import io.LorriRelService

/**
 * Delegates to the private repositories extension, so every registration it makes lands in this
 * module object.
 */
val repositories = module {
    repositories()
}

/**
 * Holds the hand-wired presenters; each typed get picks the binding by its type argument, so the
 * list order must match the constructor's parameter order.
 */
val services = module {
    // As a factory, each injection site gets its own presenter, so two screens never share one
    // instance or its state through the container.
    factory {
        NotificationsPresenter(
            get<NotificationsRestService>(),
            get<NotificationRepository>(),
            get<UserProviderService>(),
            get<ErrorHandler>()
        )
    }

    // Registered with factory, not viewModel, so no ViewModelStore retains it: every lookup
    // creates a fresh instance, and the caller has to keep it across configuration changes.
    factory {
        ProfileEditViewModel(
            get<UserRestService>(),
            get<ProfileUpdateUseCase>()
        )
    }

    // All ten dependencies are resolved each time a LoginPresenter is created; if any one has no
    // definition, the whole creation throws instead of building a partial presenter.
    factory {
        LoginPresenter(
            get<UserRestService>(),
            get<AuthenticationDetailsService>(),
            get<UserProviderService>(),
            get<BranchService>(),
            get<ErrorHandler>(),
            get<EventTracker>(),
            get<AuthenticationRestService>(),
            get<AuthStorage>(),
            get<ProfileUpdateUseCase>(),
            get<PreferenceStore>()
        )
    }

    // The four source arguments have distinct types, so each resolves to its own binding, and the
    // same lookups run again on every injection.
    factory {
        SearchPresenter(
            get<SearchRestService>(),
            get<EventTracker>(),
            get<SearchPostSource>(),
            get<UserSource>(),
            get<TopicSource>(),
            get<SpotlightPostSource>()
        )
    }

    factory {
        TopicPostsPresenter(
            get<PostRestService>(),
            get<ErrorHandler>()
        )
    }

    factory {
        TopicsPresenter(
            get<SearchRestService>(),
            get<ErrorHandler>(),
            get<EventTracker>()
        )
    }

    factory {
        PostFeedPresenter(
            get<PostRestService>(),
            get<PostEventSource>(),
            get<ErrorHandler>()
        )
    }

    factory {
        UserListPresenter(
            get<UserRestService>(),
            get<ErrorHandler>()
        )
    }

    // Resolves PostRepository through the container as well, so it gets whatever scope that type's
    // own definition gives it.
    factory {
        MediaLikePresenter(
            get<MediaRestService>(),
            get<ErrorHandler>(),
            get<EventTracker>(),
            get<PostRepository>()
        )
    }

    factory {
        ContentAudienceCommentsPresenter(
            get<MediaRestService>(),
            get<ErrorHandler>(),
            get<EventTracker>(),
            get<PostRestService>(),
            get<StickerGifLoader>()
        )
    }

    factory {
        LikeMediaPresenter(
            get<MediaLikeToggler>(),
            get<LikeSource>()
        )
    }

    factory {
        UserPresenter(
            get<ChatRestService>(),
            get<SearchRestService>(),
            get<UserRestService>(),
            get<MediaRestService>(),
            get<AuthenticationDetailsService>(),
            get<PostRepository>(),
            get<ErrorHandler>()
        )
    }

    factory {
        // Takes a single ProfileUpdateUseCase, the same type that ProfileEditViewModel,
        // LoginPresenter and ContentPreferencesPresenter also request.
        NotificationSettingsViewModel(get<ProfileUpdateUseCase>())
    }

    // The one viewModel in this module: the same owner gets the same AudienceViewModel back until
    // its ViewModelStore is cleared, while a factory would rebuild it on each request.
    viewModel {
        AudienceViewModel(get<UserProfileSource>())
    }

    factory {
        TerminateAccountPresenter(
            get<UserRestService>(),
            get<LogoutService>(),
            get<ErrorHandler>()
        )
    }

    factory {
        ContentPreferencesPresenter(
            get<UserProviderService>(),
            get<ProfileUpdateUseCase>()
        )
    }

    factory {
        // Dependencies are resolved in this order, then passed in constructor order
        val followActions = get<UserFollowActions>()
        val userProvider = get<UserProviderService>()
        val followStateStream = get<FollowStateStream>()
        // Argument order (actions, stream, provider) differs from lookup order; because each local
        // is typed, reordering the lookups above changes only which get runs first, not which
        // parameter receives which value.
        SubscribePresenter(
            followActions,
            followStateStream,
            userProvider
        )
    }
}

/**
 * Wraps the presenters extension, whose registrations are all viewModel definitions.
 */
val presenters = module {
    presenters()
}

/**
 * Wraps the useCases extension, which binds three profile flag types.
 */
val useCases = module {
    useCases()
}

/**
 * Registers its entries with factory, so no repository instance from here is reused between two
 * lookups.
 */
private fun Module.repositories() {
    // Receives this same Module before the factories below, so what it declares sits in the same
    // module as them.
    AppModule.defineModules(this)
    factory(definition = AccountRepositoryDefinition)
    factory(definition = AccountRepositoryFactory)
    factory(definition = ApiClientFactory)
    factory(definition = AuthenticationServiceFactory)
    factory(definition = BookmarkRepositoryDefinition)
    factory(definition = CameraHandlerFactory)
    factory(definition = ChatServiceFactory)
    factory(definition = CommentRepositoryDefinition)
    factory(definition = ComposedRepositoryFactory)
    factory(definition = ConnectAccountServiceFactory)
    factory(definition = FeedWrapperFactory)
    factory(definition = FileUploadRepositoryDefinition)
    factory(definition = SocialRepositoryDefinition)
    factory(definition = FollowRepositoryDefinition)
    factory(definition = HandlerWrapperFactory)
    factory(definition = HistoryRepositoryDefinition)
    factory(definition = ItemWrapperFactory)
    factory(definition = LocalStoreFactory)
    // The explicit type argument is the lookup key, so callers must ask for LorriRelService; the
    // three bare get calls take their types from LorriRelRepository's constructor parameters.
    factory<LorriRelService> { LorriRelRepository(get(), get(), get()) }
    factory(definition = MediaDataSourceDefinition)
    factory(definition = PostViewUsersSourceDefinition)
    factory(definition = ReactionRepositoryDefinition)
    factory(definition = SearchHistoryRepositoryDefinition)
    factory(definition = SearchRepositoryDefinition)
    factory(definition = ServiceWrapperFactory)
    factory(definition = SupportRepositoryDefinition)
    factory(definition = ThemeRepositoryDefinition)
    factory(definition = UserChatRepositoryFactory)
    factory(definition = UserRepositoryFactory2)
    factory(definition = UserSearchRepositoryFactory)
    factory(definition = VerificationRepositoryFactory)
    factory(definition = ViewersRepositoryDefinition)
    factory(definition = WalletRepositoryDefinition)
}

private fun Module.presenters() {
    // Gets this module first, the same way AppModule does in the repositories extension.
    CoreModule.registerModules(this)
    viewModel(definition = AnnouncementViewModelFactory)
    viewModel(definition = ComponentViewModelFactory)
    viewModel(definition = MediaViewModelFactory)
    viewModel(definition = MultiDependencyViewModelFactory)
    viewModel(definition = NftSuccessViewModelFactory)
    viewModel(definition = PostExtendedViewModelFactory)
    viewModel(definition = PostPurchaseViewModelFactory)
    viewModel(definition = PostRoyaltyViewModelFactory)
    viewModel(definition = PrimaryViewModelFactory)
    viewModel(definition = ProfileSettingsViewModelFactory)
    viewModel(definition = CoinPairViewModelFactory)
    viewModel(definition = GiftPairViewModelFactory)
    viewModel(definition = PostViewModelFactory)
    // From here on, each definition is read from a property of a holder object; that property is
    // evaluated once, while the module is being built.
    viewModel(definition = PostMediaUserDefinition.postMediaUserDefinition)
    viewModel(definition = SupportedUsersDefinition.supportedUsersDefinition)
    viewModel(definition = TripleServiceDefinition.tripleServiceDefinition)
    viewModel(definition = PostSearchDefinition.postSearchDefinition)
    // Calls a getter function, unlike its neighbours, but it also runs only once, when the module
    // is built, and registers whatever definition it returns.
    viewModel(definition = SearchCategoryDefinition.getSearchCategoryDefinition())
    viewModel(definition = WrapperDefinition.wrapperDefinition)
    viewModel(definition = RootFragmentDefinition.rootFragmentDefinition)
    viewModel(definition = PairServiceDefinition.pairServiceDefinition)
    viewModel(definition = PairedClientDefinition.pairedClientDefinition)
    viewModel(definition = FiveDependencyDefinition.fiveDependencyDefinition)
    // Like the search category entry, the definition comes from a function call made at module
    // build time.
    viewModel(definition = ServiceWithSearchDefinition.getServiceWithSearchDefinition())
    viewModel(definition = SingleClientDefinition.singleClientDefinition)
    viewModel(definition = SingleDependencyDefinition.singleDependencyDefinition)
    viewModel(definition = SingleRepositoryDefinition.singleRepositoryDefinition)
    viewModel(definition = SingleServiceFactory.singleServiceFactory)
    viewModel(definition = ThreeDependencyViewModelDefinition.threeDependencyViewModelDefinition)
    viewModel(definition = CoreWrapperDefinition.coreWrapperDefinition)
}

/**
 * Each entry sets its bound type explicitly, so lookups go by ProfileFlagToggler,
 * ProfileFlagSetter or ProfileFlagUpdater and never by the type the definition itself builds.
 */
private fun Module.useCases() {
    factory<ProfileFlagToggler>(definition = NotificationRepositoryDefinition)
    factory<ProfileFlagSetter>(definition = ProfileRepositoryDefinition)
    factory<ProfileFlagUpdater>(definition = ChatRepositoryDefinition)
}
