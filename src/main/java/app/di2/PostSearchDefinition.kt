/*
 * Builds a MentionsViewModel for a specific Post, which the caller passes, together with three
 * services resolved from the Koin scope.
 */
package app.di2

import editpost.MentionsViewModel
import errors.ErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.post.edit.PostEditApi
import tv.subs.android.model.Post
import tv.subs.android.service.api.SearchRestService

internal object PostSearchDefinition {

    /**
     * The Post is read from index 0 of the parameters, so the caller must pass it first. Creation
     * fails when no parameter is supplied at that index.
     */
    val postSearchDefinition: (Scope, ParametersHolder) -> MentionsViewModel
        get() = { scope: Scope, parameters: ParametersHolder ->
            MentionsViewModel(
                parameters.elementAt(0, Post::class),
                scope.get(PostEditApi::class, null, null),
                scope.get(ErrorHandler::class, null, null),
                scope.get(SearchRestService::class, null, null)
            )
        }
}
