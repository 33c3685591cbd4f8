/*
 * Creates the FileUploader binding by wrapping FileUploadRestService and ErrorHandler in
 * FileUploaderImpl. FileUploader is the type that SocialRepositoryDefinition asks the scope for
 * when it builds its cancellable wrapper.
 */
package app.di2

import app.social.FileUploader
import app.social.FileUploaderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.api.FileUploadRestService
import errors.ErrorHandler

internal object FileUploadRepositoryDefinition : Function2<Scope, ParametersHolder, FileUploader> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): FileUploader {
        return FileUploaderImpl(
            factory.get<FileUploadRestService>(),
            factory.get<ErrorHandler>()
        )
    }
}
