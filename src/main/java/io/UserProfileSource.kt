/*
 * Declares suspending reads of profile data, each returning an ApiResult. The three post queries
 * take a nullable maxId alongside the userId, and a profile can be looked up by id or by username,
 * both yielding UserWithPostsAndStory.
 */
package io

import app.events.ApiResult
import tv.subs.android.model.Post
import tv.subs.android.model.Share
import tv.subs.android.model.User
import tv.subs.android.model.UserWithPostsAndStory

interface UserProfileSource {
    suspend fun getPosts(userId: Long, maxId: Long?): ApiResult<List<Post>>
    suspend fun getFeedPosts(userId: Long, maxId: Long?): ApiResult<List<Post>>
    suspend fun getArchivedPosts(userId: Long, maxId: Long?): ApiResult<List<Post>>
    suspend fun getUserProfile(userId: Long): ApiResult<UserWithPostsAndStory>
    suspend fun getCurrentUser(): ApiResult<User>
    suspend fun getShares(): ApiResult<List<Share>>
    suspend fun getUserByUsername(username: String): ApiResult<UserWithPostsAndStory>
}
