/*
 * Builds a ProfileViewModel from three caller-supplied values and thirteen services resolved from
 * the Koin scope. The lambda destructures the parameters first, then looks up each service into a
 * local. Finally it passes all sixteen values to the constructor in a different order, with
 * postRepository and pictureSaver moved forward and the three parameters placed among them.
 * Lookups run in the order the locals are declared, so a missing registration surfaces at the
 * first unregistered type in that sequence.
 */
package app.di2

import app.callbacks.ProfileViewModel
import errors.ErrorHandler
import app.events.PostEventSource
import app.events.SocketEventSource
import app.events.UserFollowEventSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.services.AnalyticsTracker
import services.AuthenticationDetailsService
import services.GalleryImagesService
import services.UserProviderService
import app.social.PictureSaver
import tv.subs.android.service.PostRepository
import io.UserActions
import io.UserProfileSource
import app.verification.data.VerificationTokenSource

internal object RootFragmentDefinition {

    @JvmStatic
    val rootFragmentDefinition: (Scope, ParametersHolder) -> ProfileViewModel
        get() = { scope: Scope, (isRootFragment: Boolean, isSuggestionFragment: Boolean, preSelectedCategory: Int) ->
            // Dependencies are resolved in this order, which differs from the constructor order
            val analyticsTracker: AnalyticsTracker = scope.get(AnalyticsTracker::class, null, null)
            val userProfileSource: UserProfileSource = scope.get(UserProfileSource::class, null, null)
            val userActions: UserActions = scope.get(UserActions::class, null, null)
            val verificationTokenSource: VerificationTokenSource = scope.get(VerificationTokenSource::class, null, null)
            val userFollowEventSource: UserFollowEventSource = scope.get(UserFollowEventSource::class, null, null)
            val userProviderService: UserProviderService = scope.get(UserProviderService::class, null, null)
            val postEventSource: PostEventSource = scope.get(PostEventSource::class, null, null)
            val socketEventSource: SocketEventSource = scope.get(SocketEventSource::class, null, null)
            val authenticationDetailsService: AuthenticationDetailsService =
                scope.get(AuthenticationDetailsService::class, null, null)
            val errorHandler: ErrorHandler = scope.get(ErrorHandler::class, null, null)
            val galleryImagesService: GalleryImagesService = scope.get(GalleryImagesService::class, null, null)
            val postRepository: PostRepository = scope.get(PostRepository::class, null, null)
            val pictureSaver: PictureSaver = scope.get(PictureSaver::class, null, null)
            ProfileViewModel(
                analyticsTracker,
                postRepository,
                preSelectedCategory,
                isRootFragment,
                isSuggestionFragment,
                pictureSaver,
                userProfileSource,
                userActions,
                verificationTokenSource,
                userFollowEventSource,
                userProviderService,
                postEventSource,
                socketEventSource,
                authenticationDetailsService,
                errorHandler,
                galleryImagesService
            )
        }
}
