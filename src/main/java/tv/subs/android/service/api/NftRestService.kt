package tv.subs.android.service.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

import tv.subs.android.model.dto.ValreDorBody

interface NftRestService {
    /**
     * Response<Unit> leaves status checking to the caller, because error codes do not throw.
     */
    @POST("nft/{nftId}/sale")
    suspend fun createValreDor(
        @Path("nftId") nftId: Long,
        @Body body: ValreDorBody
    ): Response<Unit>

    /**
     * Same path as createValreDor; the DELETE verb makes it remove the sale.
     */
    @DELETE("nft/{nftId}/sale")
    suspend fun deleteValreDor(
        @Path("nftId") nftId: Long,
    ): Response<Unit>
}
