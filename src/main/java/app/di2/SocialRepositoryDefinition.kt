/*
 * Builds the FileUploader2 binding by wrapping the scope's FileUploader and ClientHolder in a
 * CancellableFileUploader. A FileUploader definition must therefore be resolvable before this one
 * can produce anything.
 */
package app.di2

import app.social.CancellableFileUploader
import app.social.FileUploader
import app.social.FileUploader2
import services.ClientHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SocialRepositoryDefinition : Function2<Scope, ParametersHolder, FileUploader2> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): FileUploader2 {
        return CancellableFileUploader(
            factory.get<FileUploader>(),
            factory.get<ClientHolder>()
        )
    }
}
