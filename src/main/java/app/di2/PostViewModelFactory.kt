package app.di2

import io.NftService
import app.valredor.NftCreationViewModel
import app.resources.StringProvider
import services.UserProviderService
import tv.subs.android.model.Post
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Index 0 of params is read as Post; the other three arguments come through scope.get.
 */
object PostViewModelFactory : (Scope, ParametersHolder) -> NftCreationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = NftCreationViewModel(
        currentPost = params.elementAt(0, Post::class),
        userProviderService = scope.get<UserProviderService>(),
        nftUseCase = scope.get<NftService>(),
        stringProvider = scope.get<StringProvider>(),
    )
}
