/*
 * Declares the suspendable upload contract that CancellableFileUploader fulfils.
 */
package app.social

import app.events.ApiResult
import java.io.File
import tv.subs.android.service.api.FileUploadRestService
import services.ClientHolder

/**
 * A facade for uploading files to the server.
 */
interface FileUploader2 {

    /**
     * Both fileId and listener default to null, so callers may pass only the file and upload type.
     */
    suspend fun uploadMediaFile(
        file: File,
        uploadType: FileUploadRestService.UploadType,
        fileId: Long? = null,
        listener: ClientHolder.UploadProgressListener? = null
    ): ApiResult<String>
}
