package nft

import tv.subs.android.model.Post

/**
 * Implemented by the host of a post feed to open the NFT of a post.
 */
interface NftListener {

    fun openPost(post: Post)
}
