/*
 * Implements FileUploader2 by handing every upload to the injected FileUploader, together with the
 * ClientHolder given at construction, so callers never supply the client themselves.
 */
package app.social

import app.events.ApiResult
import java.io.File
import tv.subs.android.service.api.FileUploadRestService
import services.ClientHolder

class CancellableFileUploader(
    private val cancellableUploadMediaUseCase: FileUploader,
    private val fileUploadService: ClientHolder
) : FileUploader2 {

    /**
     * Returns the delegate's ApiResult unchanged, with no retry or error mapping here.
     */
    override suspend fun uploadMediaFile(
        file: File,
        uploadType: FileUploadRestService.UploadType,
        fileId: Long?,
        listener: ClientHolder.UploadProgressListener?
    ): ApiResult<String> =
        cancellableUploadMediaUseCase.uploadFile(
            fileUploadService,
            file,
            uploadType,
            fileId,
            listener
        )
}
