/*
 * Keeps an in-memory, ordered cache of feed posts and tells observers how it changes. It fills
 * from paged REST loads and from real-time post, media and NFT event streams, which are only
 * subscribed while the app is in the foreground. Each mutator edits `loadedPosts`, then emits a
 * `PostChange` carrying the post's old index through `postSubject`. A full reordered list goes out
 * through `postsSubject` only after a media deletion.
 */
package app.media2

import errors.ErrorHandler
import app.events.MediaEventSource
import app.events.NftEventSource
import app.events.PostEventSource
import app.ui.handleEmptyResult
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import org.threeten.bp.ZonedDateTime as DateTime
import tv.subs.android.AppLifecycleService
import tv.subs.android.model.Media
import tv.subs.android.model.NftDrop
import tv.subs.android.model.Post
import tv.subs.android.model.SupportedCurrency
import tv.subs.android.model.dto.Drop
import tv.subs.android.service.PostRepository
import tv.subs.android.service.api.PostRestService
import services.UserProviderService
import app.ui.addAllUnique
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.ui.updateFirstItem

class PostListRepository(
    private val postRestService: PostRestService,
    private val postEventsService: PostEventSource,
    private val nftEventsService: NftEventSource,
    private val mediaEventsService: MediaEventSource,
    appLifecycleService: AppLifecycleService,
    private val errorHandler: ErrorHandler,
    private val userProviderService: UserProviderService,
) : PostRepository {

    /**
     * Cleared on every move to background and refilled on every return to foreground, so event
     * subscriptions never pile up across lifecycle changes.
     */
    private val postEventSubscriptions = CompositeSubscription()
    /**
     * Holds the lifecycle subscription and the reorder requests from `deleteMedia`; nothing in
     * this class clears it.
     */
    private val mediaSubscriptions = CompositeSubscription()

    init {
        // Every foreground event runs `subscribeToEvents` again, and any other state clears the
        // event subscriptions; `CompositeSubscription.clear` leaves the composite reusable for the
        // next foreground.
        appLifecycleService.getEvents().subscribe { state ->
            if (state.isForeground) {
                subscribeToEvents()
            } else {
                unsubscribeFromEvents()
            }
        }.addToSubscriptions(mediaSubscriptions)
    }

    /**
     * Order here is the feed order, and the indexes sent in every `PostChange` are positions in
     * this list.
     */
    private val loadedPosts: MutableList<Post> = mutableListOf()
    /**
     * Per-post Add, Move, Update and Delete notifications.
     */
    private val postSubject: PublishSubject<PostRepository.PostChange> = PublishSubject.create()
    /**
     * Whole-list replacement, emitted only when `deleteMedia` reorders the cache.
     */
    private val postsSubject: PublishSubject<List<Post>> = PublishSubject.create()

    /**
     * Returns the first cached post with this id, or null when it is not loaded.
     */
    private fun findPost(postId: Long): Post? {
        return loadedPosts.find { it.id == postId }
    }

    private fun subscribeToEvents() {
        // Likes made by the signed-in user are dropped; when there is no user the id is null, so
        // no event is filtered.
        postEventsService.observePostLike()
            .filter { it.userId != userProviderService.user?.id }
            .asAndroidIoTask()
            .subscribe({ event ->
                findPost(event.postId)?.let { post ->
                    post.getFirstMedia()?.copy(likesCount = event.likeCount.toInt())?.let { media ->
                        post.media.updateFirstItem(media)
                        // The media list was already edited in place on the cached post, so
                        // `updatePost` only finds its index and sends the change.
                        updatePost(post)
                    }
                }
            }, {
                errorHandler.logInternal(it)
            }).addToSubscriptions(postEventSubscriptions)

        // New posts always go to the top of the feed.
        postEventsService.observePostCreated()
            .asAndroidIoTask()
            .subscribe({ event ->
                addPost(event.post, 0)
            }, {
                errorHandler.logInternal(it)
            }).addToSubscriptions(postEventSubscriptions)

        postEventsService.observePostDeleted()
            .asAndroidIoTask()
            .subscribe({ event ->
                deletePost(event.postId)
            }, {
                errorHandler.logInternal(it)
            }).addToSubscriptions(postEventSubscriptions)

        // A story is added or moved to the top, while any other post is only replaced if it is
        // already cached.
        mediaEventsService.observeMediaCreated()
            .asAndroidIoTask()
            .subscribe({ event ->
                if (event.post.isStory) {
                    addOrUpdateStory(event.post)
                } else {
                    updatePost(event.post)
                }
            }, {
                errorHandler.logInternal(it)
            }).addToSubscriptions(postEventSubscriptions)

        postEventsService.observeCommentAdded()
            .asAndroidIoTask()
            .subscribe({ event ->
                findPost(event.postId)?.let { post ->
                    post.getFirstMedia()?.copy(commentsCount = event.commentsCount.toInt())?.let { media ->
                        post.media.updateFirstItem(media)
                        updatePost(post)
                    }
                }
            }, {
                errorHandler.logInternal(it)
            }).addToSubscriptions(postEventSubscriptions)

        mediaEventsService.observeMediaModified()
            .asAndroidIoTask()
            .subscribe({ event ->
                updateMedia(event.media, event.postId.toLong())
            }, {
                errorHandler
                    .logInternal(it)
            }).addToSubscriptions(postEventSubscriptions)

        mediaEventsService.observeMediaDeleted()
            .asAndroidIoTask()
            .subscribe({ event ->
                deleteMedia(event.postId, event.mediaId)
            }, {
                errorHandler
                    .logInternal(it)
            }).addToSubscriptions(postEventSubscriptions)

        // A post that is not cached is ignored. A cached one is replaced by a copy marked
        // `hasNft`; when the event has a drop, it gets a euro `Drop` ending one day ahead, with a
        // second time one hour ahead and zero counts.
        nftEventsService.observeNftCreated().asAndroidIoTask().subscribe({ event ->
            loadedPosts.find { it.id == event.postId }?.let { post ->
                val dropNft = if (event.hasDrop) {
                    Drop(
                        SupportedCurrency.EURO,
                        DateTime.now().plusDays(1),
                        0,
                        0,
                        0,
                        "",
                        DateTime.now().plusHours(1),
                        NftDrop.OpenWindow
                    )
                } else null
                val updatedPost = post.copy(hasNft = true, drop = dropNft)
                updatePost(updatedPost)
            }
        }, {
            errorHandler
                .logInternal(it)
        }).addToSubscriptions(postEventSubscriptions)
    }

    private fun unsubscribeFromEvents() {
        postEventSubscriptions.clear()
    }

    /**
     * A story already in the list is moved to index 0, and its change carries the old index. For
     * example, a story at index 3 is removed, reinserted at 0, and sent as Move with index 3.
     */
    fun addOrUpdateStory(post: Post) {
        val existingIndex = loadedPosts.indexOfFirst { it.id == post.id }
        if (existingIndex == -1) {
            loadedPosts.add(0, post)
            postSubject.onNext(PostRepository.PostChange(post, 0, PostRepository.PostAction.Add))
        } else {
            loadedPosts.removeAt(existingIndex)
            loadedPosts.add(0, post)
            postSubject.onNext(PostRepository.PostChange(post, existingIndex, PostRepository.PostAction.Move))
        }
    }

    /**
     * `index` must be in 0..size, otherwise `add` throws.
     */
    fun addPost(post: Post, index: Int) {
        loadedPosts.add(index, post)
        postSubject.onNext(PostRepository.PostChange(post, index, PostRepository.PostAction.Add))
    }

    /**
     * Removes the media in place, then asks the server for the ids of as many posts as are cached
     * and reorders the cache to match. If the post or media is unknown, nothing happens and no
     * request is made.
     */
    fun deleteMedia(postId: Long, mediaId: Long) {
        val postIndex = loadedPosts.indexOfFirst { it.id == postId }
        if (postIndex == -1) return
        val dPost = loadedPosts[postIndex]
        val mediaIndex = dPost.media.indexOfFirst { it.id == mediaId }
        if (mediaIndex == -1) return
        dPost.media.removeAt(mediaIndex)
        // The element is the same object that was just edited, so the list keeps its position.
        loadedPosts[postIndex] = dPost

        postRestService.getPostsWithIdOnly(loadedPosts.size)
            .asAndroidIoTask()
            .map { (postIds) ->
                // Reorder the loaded posts by the order of ids returned from the server
                val postsById = loadedPosts.associateBy { it.id }
                // Cached posts missing from the reply are dropped, and ids that are not cached are
                // skipped. For example, cached [A,B,C] with reply [C,A,X] becomes [C,A], which
                // differs from the cache, so the whole list is emitted.
                val newPosts = postIds.mapNotNull { postsById[it.id] }
                // List equality compares elements pairwise, so both a new order and a changed
                // count count as a change.
                val shouldUpdate = newPosts != loadedPosts
                if (shouldUpdate) {
                    loadedPosts.clear()
                    loadedPosts.addAll(newPosts)
                }
                shouldUpdate
            }
            .subscribe({ shouldUpdate ->
                if (shouldUpdate) {
                    // Observers receive the live cache list itself, not a copy.
                    postsSubject.onNext(loadedPosts)
                } else {
                    postSubject.onNext(
                        PostRepository.PostChange(
                            dPost, postIndex, PostRepository.PostAction.Update
                        )
                    )
                }
            }, {
                // The media removal already happened locally, so the post is still reported as
                // updated when the request fails.
                postSubject.onNext(
                    PostRepository.PostChange(
                        dPost,
                        postIndex,
                        PostRepository.PostAction.Update
                    )
                )
                errorHandler.logInternal(it)
            }).addToSubscriptions(mediaSubscriptions)
    }

    override fun observePostChanges(): Observable<PostRepository.PostChange> {
        return postSubject.asObservable()
    }

    /**
     * A post that is not cached is ignored. A story is always moved to the top and sent as Move
     * with its old index, even when `dispatchToObserver` is false. Any other post is replaced in
     * place, and Update is sent only if that flag is set.
     */
    override fun updatePost(post: Post, dispatchToObserver: Boolean) {
        val existingIndex = loadedPosts.indexOfFirst { it.id == post.id }
        if (existingIndex == -1) return
        loadedPosts[existingIndex] = post
        if (post.isStory) {
            loadedPosts.removeAt(existingIndex)
            loadedPosts.add(0, post)
            postSubject.onNext(
                PostRepository.PostChange(post, existingIndex, PostRepository.PostAction.Move)
            )
        } else if (dispatchToObserver) {
            postSubject.onNext(
                PostRepository.PostChange(post, existingIndex, PostRepository.PostAction.Update)
            )
        }
    }

    /**
     * When the index is found, `find` has matched the same predicate, so `post` is non-null for
     * the `!!` below.
     */
    override fun deletePost(postId: Long) {
        val post = loadedPosts.find { it.id == postId }
        val existingIndex = loadedPosts.indexOfFirst { it.id == postId }
        if (existingIndex == -1) return
        loadedPosts.remove(post)
        postSubject.onNext(
            PostRepository.PostChange(post!!, existingIndex, PostRepository.PostAction.Delete)
        )
    }

    override fun observePosts(): Observable<List<Post>> {
        return postsSubject.asObservable()
    }

    /**
     * Nothing is fetched until the result is subscribed. Because `observeOn` comes before
     * `doOnNext`, the cache merge through `addAllUnique` runs on the Android main thread.
     */
    override fun loadPostsForFeed(count: Int, lastUpCreatedAt: Long?): Observable<List<Post>> {
        return postRestService.getPosts(count, lastUpCreatedAt)
            .map { pr ->
                pr.posts
            }
            .handleEmptyResult()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { posts ->
                loadedPosts.addAllUnique(posts)
            }
    }

    /**
     * Replaces the matching media and moves its post to index 0. For example, a post at index 2
     * goes to 0 and is sent as Move with index 2. When `dispatchToObserver` is false, the cache is
     * still reordered but no change is sent.
     */
    override fun updateMedia(media: Media, postId: Long, dispatchToObserver: Boolean) {
        val postIndex = loadedPosts.indexOfFirst { it.id == postId }
        if (postIndex == -1) return
        val mediaIndex = loadedPosts[postIndex].media.indexOfFirst { it.id == media.id }
        if (mediaIndex == -1) return
        loadedPosts[postIndex].media[mediaIndex] = media
        // Move the updated post to the top of the list
        val dPost = loadedPosts.removeAt(postIndex)
        loadedPosts.add(0, dPost)
        if (dispatchToObserver)
            postSubject.onNext(
                PostRepository.PostChange(
                    dPost,
                    postIndex,
                    PostRepository.PostAction.Move
                )
            )
    }
}
