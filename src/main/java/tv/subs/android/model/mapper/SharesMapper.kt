/*
 * Pulls the list of shares out of a shares response.
 */
package tv.subs.android.model.mapper

import tv.subs.android.model.Share
import tv.subs.android.model.dto.SharesResponseData

class SharesMapper {

    fun toShares(sharesResponseData: SharesResponseData): List<Share> {
        // map { it } builds a new list that holds the same Share objects.
        return sharesResponseData.shares.map { it }
    }
}
