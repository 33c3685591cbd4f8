/*
 * Turns post-list and NFT-list responses into plain Post lists, and only the post-list path drops
 * posts that have no media.
 */
package tv.subs.android.model.mapper

import tv.subs.android.model.Post
import tv.subs.android.model.dto.NftListResponseData
import tv.subs.android.model.dto.PostListResponseData

class PostsMapper {

    fun toPosts(postListResponseData: PostListResponseData): List<Post> {
        return postListResponseData.posts.filter { it.media.isNotEmpty() }
    }

    fun toPosts(nftListResponseData: NftListResponseData): List<Post> {
        return nftListResponseData.map { it.post }
    }
}
