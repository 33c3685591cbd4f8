/*
 * A Koin definition that builds ChatRepository from one dependency, which the scope resolves by
 * the constructor parameter's type.
 */
package app.di2

import app.chat3.ChatRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseRepositoryDefinition : Function2<Scope, ParametersHolder, ChatRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChatRepository {
        return ChatRepository(p1.get())
    }
}
