/*
 * A Koin definition that creates a PostFeedAdapter around the Glide RequestManager registered in
 * the scope and ignores resolution parameters.
 */
package app.di2

import postfeed.PostFeedAdapter
import com.bumptech.glide.RequestManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GlideHolderDefinition : Function2<Scope, ParametersHolder, PostFeedAdapter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PostFeedAdapter {
        return PostFeedAdapter(p1.get<RequestManager>())
    }
}
