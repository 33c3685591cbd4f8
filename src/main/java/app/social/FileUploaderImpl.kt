/*
 * Uploads a local file in two steps. It first asks the REST service to initiate an upload, which
 * yields a pre-signed URL and a hash, then pushes the file through the client to that URL. Success
 * returns the hash. Any exception, including a failed push, becomes ApiResult.Error through
 * ErrorHandler.
 */
package app.social

import errors.ErrorHandler
import app.events.ApiResult
import services.ClientHolder
import java.io.File
import tv.subs.android.model.UploadInitiation
import tv.subs.android.service.api.FileUploadRestService

class FileUploaderImpl(
        private val fileUploadRestService: FileUploadRestService,
        private val errorHandler: ErrorHandler
) : FileUploader {

    override suspend fun uploadFile(client: ClientHolder, uri: File, uploadType: FileUploadRestService.UploadType, uuid: Long?, listener: ClientHolder.UploadProgressListener?): ApiResult<String> {
        return try {
            val fileName = uri.name
            // The initiation request carries the file name, the upload type and uuid as
            // additionalId.
            val uploadInitiation = fileUploadRestService.initiateUpload(
                    FileUploadRestService.UploadInit(
                            uploadType = uploadType,
                            additionalId = uuid,
                            filename = fileName)
            )

            // A null from performUpload is turned into an exception, so the catch below reports it
            // the same way as other failures.
            performUpload(
                    uploadService = client,
                    file = uri,
                    uploadInitiation = uploadInitiation,
                    callback = listener
            ) ?.let { hash ->
                ApiResult.Success(hash)
            } ?: throw Exception("Failed to upload file.")
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.toErrorInfo(e))
        }
    }

    private suspend fun performUpload(
            uploadService: ClientHolder,
            file: File,
            uploadInitiation: UploadInitiation,
            callback: ClientHolder.UploadProgressListener?
    ): String? {
        // The hash from initiation is returned only when the client reports the upload succeeded;
        // otherwise the result is null.
        val uploaded = uploadService.upload(file.absolutePath, uploadInitiation.preSignedUrl, callback)
        return if (uploaded) uploadInitiation.hash else null
    }
}
