/*
 * Pairs a list of Nft values with a single Post.
 */
package tv.subs.android.model.dto

import tv.subs.android.model.Post

data class NftResponseItem(
    val nft: List<Nft>,
    val post: Post
	)
