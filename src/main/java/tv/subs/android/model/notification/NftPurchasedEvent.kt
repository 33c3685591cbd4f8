/*
 * Plain data pairing a post id with an NFT id.
 */
package tv.subs.android.model.notification

data class NftPurchasedEvent(
    val postId: Long,
    val nftId: Long
)
