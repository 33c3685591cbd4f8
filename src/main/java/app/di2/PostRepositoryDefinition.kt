package app.di2

import app.media2.PostListRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.PostRepository

object PostRepositoryDefinition : Function2<Scope, ParametersHolder, PostRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PostRepository {
        // Seven dependencies resolved by constructor parameter type, exposed as PostRepository.
        return PostListRepository(p1.get(), p1.get(),  p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
