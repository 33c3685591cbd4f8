/*
 * Serves user profiles, post pages and shares by calling UserRestService, converting responses
 * with newly created mappers and wrapping each outcome in ApiResult. Exceptions thrown by a
 * service call or by mapping are caught and turned into ApiResult.Error through errorHandler. The
 * three post-page methods ask for 15 items after a cursor and turn NotFoundException into an empty
 * page. The current user's id is read from authenticationDetailsService on each call.
 */
package io

import services.AuthenticationDetailsService
import app.events.ApiResult
import exception.NotFoundException
import tv.subs.android.model.Post
import tv.subs.android.model.Share
import tv.subs.android.model.User
import tv.subs.android.model.UserWithPostsAndStory
import tv.subs.android.model.mapper.PostsMapper
import tv.subs.android.model.mapper.SharesMapper
import tv.subs.android.model.mapper.UserMapper
import tv.subs.android.service.api.UserRestService
import errors.ErrorHandler

class UserRepositoryImpl(
    private val userRestService: UserRestService,
    private val errorHandler: ErrorHandler,
    private val authenticationDetailsService: AuthenticationDetailsService
): UserProfileSource {

    companion object

    // Looks the profile up by username when one is given, otherwise by id
    private suspend fun fetchUserWithPostsAndStory(
        username: String = "",
        userId: Long = -1
    ): ApiResult<UserWithPostsAndStory> {
        return try {
            // Any non-empty username wins. getUserByUsername("") falls through to the id lookup
            // with the default id of -1.
            val response = if (username.isNotEmpty()) {
                userRestService.getUserWithPosts(username)
            } else {
                userRestService.getUserWithPosts(userId)
            }
            // Mapping runs inside the try, so a mapping failure also becomes an Error rather than
            // escaping.
            ApiResult.Success(UserMapper().toUserWithPosts(response))
        } catch (ex: Exception) {
            ApiResult.Error(errorHandler.handle(ex))
        }
    }

    private suspend fun fetchUser(
        username: String = "",
        userId: Long = -1
    ): ApiResult<User> {
        return try {
            // Uses the same selection rule. getCurrentUser passes only userId, so it always takes
            // the id endpoint.
            val response = if (username.isNotEmpty()) {
                userRestService.getUserWithUsername(username)
            } else {
                userRestService.getUserWithId(userId)
            }
            ApiResult.Success(UserMapper().toUser(response))
        } catch (ex: Exception) {
            ApiResult.Error(errorHandler.handle(ex))
        }
    }

    override suspend fun getPosts(userId: Long, lastId: Long?): ApiResult<List<Post>> {
        return try {
            // lastId goes to the service unchanged, null included, and each page is fixed at 15
            // items.
            val response = userRestService.getUserPosts(userId = userId, count = 15, last = lastId)
            ApiResult.Success(PostsMapper().toPosts(response))
        } catch (ex: NotFoundException) {
            ApiResult.Success(emptyList())
        } catch (ex: Exception) {
            ApiResult.Error(errorHandler.handle(ex))
        }
    }

    override suspend fun getFeedPosts(userId: Long, lastId: Long?): ApiResult<List<Post>> {
        return try {
            val response = userRestService.getUserLinkedPosts(userId = userId, count = 15, last = lastId)
            ApiResult.Success(PostsMapper().toPosts(response))
        } catch (ex: NotFoundException) {
            ApiResult.Success(emptyList())
        } catch (ex: Exception) {
            ApiResult.Error(errorHandler.handle(ex))
        }
    }

    override suspend fun getArchivedPosts(userId: Long, lastId: Long?): ApiResult<List<Post>> {
        return try {
            // Unlike the other two page methods, the cursor is sent here as the offset argument.
            val response = userRestService.getUserNfts(userId = userId, count = 15, offset = lastId)
            ApiResult.Success(PostsMapper().toPosts(response))
        } catch (ex: NotFoundException) {
            ApiResult.Success(emptyList())
        } catch (ex: Exception) {
            ApiResult.Error(errorHandler.handle(ex))
        }
    }

    override suspend fun getUserProfile(userId: Long): ApiResult<UserWithPostsAndStory> {
        return fetchUserWithPostsAndStory(userId = userId)
    }

    override suspend fun getCurrentUser(): ApiResult<User> {
        // The id is read at call time, so the result follows whichever login details are current.
        return fetchUser(userId = authenticationDetailsService.authenticationDetails.userId)
    }

    override suspend fun getShares(): ApiResult<List<Share>> {
        // There is no NotFoundException branch here, so a not-found response becomes an Error
        // rather than an empty list.
        return try {
            val response = userRestService.getShares()
            ApiResult.Success(SharesMapper().toShares(response))
        } catch (ex: Exception) {
            ApiResult.Error(errorHandler.handle(ex))
        }
    }

    override suspend fun getUserByUsername(username: String): ApiResult<UserWithPostsAndStory> {
        return fetchUserWithPostsAndStory(username = username)
    }
}
