package app.social

import app.events.ApiResult
import services.ClientHolder
import java.io.File
import tv.subs.android.service.api.FileUploadRestService

/**
 * API for uploading files.
 */
interface FileUploader {
    /**
     * Upload a local file.
     */
    suspend fun uploadFile(client: ClientHolder, uri: File, uploadType: FileUploadRestService.UploadType, uuid: Long?, listener: ClientHolder.UploadProgressListener?): ApiResult<String>
}
