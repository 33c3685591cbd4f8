/*
 * Forwards each NFT call to one of two REST services and turns the outcome into a value the caller
 * can branch on, not an exception. getNft, createNft and getNftCreators use postRestService and
 * return ApiResult with the response as payload. createValreDor and deleteValreDor use
 * nftRestService and return a ViewState with no data. In every method an exception goes through
 * errorHandler.handle, and its result becomes the Error or Failure value.
 */
package io

import errors.ErrorHandler
import app.events.ApiResult
import app.events.ViewState
import exception.ApiException2 as ApiException
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.model.User
import tv.subs.android.model.dto.CreateNftResponseData
import tv.subs.android.model.dto.NftCreationBody
import tv.subs.android.model.dto.ValreDorBody
import tv.subs.android.model.dto.ViewNftResponseData
import tv.subs.android.service.api.NftRestService
import tv.subs.android.service.api.PostRestService

class NftRepository(val postRestService: PostRestService, val nftRestService: NftRestService, val errorHandler: ErrorHandler): NftService {
    /**
     * The response is put into Success with no status check, so only a thrown exception yields
     * Error.
     */
    override suspend fun getNft(postId: Long): ApiResult<ViewNftResponseData> {
        return try {
            val response = postRestService.getNft(postId)

            ApiResult.Success(response)
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.handle(e))
        }
    }

    /**
     * Success depends on response.isSuccessful, not only on whether the call threw. A non-success
     * status and a failed call both end as ViewState.Failure, and a success returns Idle without
     * reading the body.
     */
    override suspend fun createValreDor(nftId: Long, price: Int, currency: SupportedCurrency): ViewState {
        return try {
            // ValreDorBody takes currency first and price second, the reverse of this method's
            // parameter order.
            val body = ValreDorBody(currency, price)
            val response = nftRestService.createValreDor(nftId, body)

            if(response.isSuccessful) {
                return ViewState.Idle
            } else {
                throw ApiException(response)
            }

        } catch (e: Exception) {
            ViewState.Failure(errorHandler.handle(e))
        }
    }

    override suspend fun createNft(
        postId: Long,
        body: NftCreationBody
    ): ApiResult<CreateNftResponseData> {
        return try {
            val response = postRestService.createNft(postId, body)

            ApiResult.Success(response)
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.handle(e))
        }
    }

    override suspend fun deleteValreDor(nftId: Long): ViewState {
        return try {
            val response = nftRestService.deleteValreDor(nftId)
            // As in createValreDor, an unsuccessful status is thrown so the shared catch builds the
            // Failure.
            if(response.isSuccessful) {
                return ViewState.Idle
            } else {
                throw ApiException(response)
            }
        } catch (e: Exception) {
            ViewState.Failure(errorHandler.handle(e))
        }
    }

    /**
     * The creator list is returned as the service gives it, so an empty list is still Success.
     */
    override suspend fun getNftCreators(postId: Long): ApiResult<List<User>> {
        return try {
            val response = postRestService.getNftCreators(postId)

            ApiResult.Success(response)
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.handle(e))
        }
    }
}
