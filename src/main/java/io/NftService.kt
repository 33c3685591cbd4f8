/*
 * Declares the operations on a post's NFT. Methods that return data use ApiResult, while
 * createValreDor and deleteValreDor return only a ViewState.
 */
package io

import app.events.ApiResult
import app.events.ViewState
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.model.User
import tv.subs.android.model.dto.CreateNftResponseData
import tv.subs.android.model.dto.NftCreationBody
import tv.subs.android.model.dto.ViewNftResponseData

interface NftService {
    suspend fun getNft(postId: Long): ApiResult<ViewNftResponseData>

    suspend fun createNft(postId: Long, body: NftCreationBody): ApiResult<CreateNftResponseData>

    /**
     * The price and currency are passed separately, and NftRepository packs them into one request
     * body.
     */
    suspend fun createValreDor(nftId: Long, price: Int, currency: SupportedCurrency): ViewState

    suspend fun deleteValreDor(nftId: Long): ViewState

    suspend fun getNftCreators(postId: Long): ApiResult<List<User>>
}
