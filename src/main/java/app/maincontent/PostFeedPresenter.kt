/*
 * Drives the main content screen for an attached MainContentView. openContent picks one source,
 * fetches post data through PostRestService, and pushes results or errors back to the view. Every
 * request joins one CompositeSubscription, so detachView drops the view and cancels pending work
 * together. Watching start and stop events go through PostEventSource and only log their failures.
 */
package app.maincontent

import app.content.AudienceObject
import app.content.DeepLinkObject
import app.content.MainContentUser
import app.content.SinglePostTransition
import app.content.TopicObject
import app.events.PostEventSource
import app.ui.addToSubscriptions
import app.ui.ioToIoObservable
import app.ui.ioToMainObservable
import rx.subscriptions.CompositeSubscription
import tv.subs.android.model.Post
import tv.subs.android.model.dto.PostListResponseData
import tv.subs.android.model.dto.PostResponseData
import tv.subs.android.service.api.PostRestService
import tv.subs.android.ui.main_content.MainContentView
import errors.ErrorHandler
import errors.ErrorInfo

class PostFeedPresenter(
        private val postRestService: PostRestService,
        private val postEventsService: PostEventSource,
        private val errorHandler: ErrorHandler)
{

   /**
    * Null while detached, and every view call uses a safe call, so callbacks that arrive late are
    * silently dropped.
    */
   private var view: MainContentView? = null
   /**
    * clear() unsubscribes everything in flight but leaves the composite usable, so the presenter
    * can be attached again later.
    */
   private var subscriptions = CompositeSubscription()
   /**
    * Set only when a single post transition loads; deep links and linked-user loads leave it
    * unchanged.
    */
   var post:Post? = null


   fun attachView(view: MainContentView) {
      this.view = view
   }

   fun detachView() {
      view = null
      subscriptions.clear()
   }

   private fun loadTopicPosts(params: TopicObject) {
      // The spinner turned on here is turned off by doOnTerminate, which runs after either success
      // or error.
      view?.setLoading(true)
      // Asks for at most POSTS_LIMIT (15) posts for the topic, passing null as the third argument.
      postRestService.getPostsByHashTag(params.topic, POSTS_LIMIT, null).ioToMainObservable()
                      .doOnTerminate { stopTopicLoading() }
                      .subscribe({ onTopicPostsLoaded(params, it) }, { onTopicPostsError(it) })
                      .addToSubscriptions(subscriptions)
   }

   private fun stopTopicLoading() {
      view?.setLoading(false)
   }

   private fun onTopicPostsLoaded(params: TopicObject, data: PostListResponseData) {
      view?.showPostList(data.posts, params.topic)
   }

   private fun onTopicPostsError(e: Throwable) {
      val error = ErrorInfo(e)
      // Not-found errors are swallowed with no log or message, though doOnTerminate still clears
      // the loading flag.
      if (!error.isNotFoundError()) {
         errorHandler.logInternal(e)
         view?.showMessage(error)
      }
   }

   private fun loadSinglePostTransition(params: SinglePostTransition) {
      view?.setLoading(true)
      postRestService.getPostWithMedia(params.postId, params.mediaId).ioToMainObservable()
                      .doOnTerminate { stopSinglePostLoading() }
                      .subscribe({ onSinglePostLoaded(params, it) }, { onSinglePostError(it) })
                      .addToSubscriptions(subscriptions)
   }

   private fun onSinglePostError(e: Throwable) {
      val error = ErrorInfo(e)
      // Not found and expired both just clear the content; any other error is logged and turned
      // into a user-facing message.
      when {
         error.isNotFoundError() -> {
            view?.clearContent()
         }
         error.isExpired() -> {
            view?.clearContent()
         }
         else -> view?.showMessage(errorHandler.logAndGetUserError(e))
      }
   }

   private fun stopSinglePostLoading() {
      view?.setLoading(false)
   }

   private fun onSinglePostLoaded(params: SinglePostTransition, data: PostResponseData) {
      // Keeps the loaded post so callers can read it later through the public post property.
      post = data.post
      view?.openPostDetails(data.post, params.isForComment, params.isForHeart)
   }

   private fun onWatchingStoppedError(e: Throwable) {
      errorHandler.logInternal(e)
   }

   private fun onWatchingStartedError(e: Throwable) {
      errorHandler.logInternal(e)
   }

   fun sendWatchingStopped(postId: Long, mediaId: Long) {
      // No UI is touched either way: the success handler is empty and failures are only logged.
      val subscription = postEventsService.sendWatchingStopped(postId, mediaId)
              .ioToIoObservable()
              .subscribe({ onWatchingStoppedSent(it) }, { onWatchingStoppedError(it) })
      subscription.addToSubscriptions(subscriptions)
   }

   private fun onWatchingStoppedSent(unit: Unit) {
   }

   fun sendWatchingStarted(postId: Long, mediaId: Long) {
      val subscription = postEventsService.sendWatchingStarted(postId, mediaId)
              .ioToIoObservable()
              .subscribe({ onWatchingStartedSent(it) }, { onWatchingStartedError(it) })
      subscription.addToSubscriptions(subscriptions)
   }

   private fun onWatchingStartedSent(unit: Unit) {
   }

   private fun loadDeepLinkedPost(params: DeepLinkObject) {
      view?.setLoading(true)
      // Same request as loadSinglePostTransition, but success calls showPost instead of opening
      // details and does not store the post.
      postRestService.getPostWithMedia(params.postId, params.mediaId).ioToMainObservable()
                      .doOnTerminate { stopDeepLinkLoading() }
                      .subscribe({ onDeepLinkPostLoaded(it) }, { onDeepLinkError(it) })
                      .addToSubscriptions(subscriptions)
   }

   private fun stopDeepLinkLoading() {
      view?.setLoading(false)
   }

   private fun onDeepLinkPostLoaded(data: PostResponseData) {
      view?.showPost(data.post)
   }

   private fun onDeepLinkError(e: Throwable) {
      val error = ErrorInfo(e)
      when {
         error.isNotFoundError() -> {
            view?.clearContent()
         }
         error.isExpired() -> {
            view?.clearContent()
         }
         else -> view?.showMessage(errorHandler.logAndGetUserError(e))
      }
   }

   /*
      Main content loaders
    */

   fun openContent(deepLink: DeepLinkObject?, postTransition: AudienceObject?, userObject: MainContentUser?, topic: TopicObject?, singlePostTransition: SinglePostTransition?) {
      // Branch order sets priority: only the first non-null argument is used, so a deep link plus
      // a topic loads just the deep link; with all null the content is hidden.
      when {
         deepLink != null -> loadDeepLinkedPost(deepLink)
         singlePostTransition != null-> loadSinglePostTransition(singlePostTransition)
         postTransition != null -> view?.showPostTransition(postTransition)
         userObject != null -> view?.showUserProfile(userObject)
         topic != null -> loadTopicPosts(topic)
         else -> view?.hideContent()
      }
   }

   /*
      Users data
    */
   fun loadLinkedUsers(post: Post?) {
     // Needs a post with at least one media item, because the request is keyed by the first
     // media's id; otherwise nothing happens.
     if(post == null) return
     if(post.media.isEmpty() ) return
      val subscription = postRestService.getPostWithMedia(post.id, post.media[0].id)
              .ioToMainObservable()
              .subscribe({ onLinkedUsersLoaded(it)}, {onLinkedUsersError(it)})
      subscription.addToSubscriptions(subscriptions)
   }

   private fun onLinkedUsersLoaded(data: PostResponseData) {
      view?.showUsers(data.users)
   }

   private fun onLinkedUsersError(e: Throwable) {
      val error = ErrorInfo(e)
      when {
         error.isNotFoundError() -> {
            view?.clearContent()
         }
         error.isExpired() -> {
            view?.clearContent()
         }
         else -> view?.showMessage(errorHandler.logAndGetUserError(e))
      }
      // Runs after every error branch, so the users list is emptied even when the content was
      // cleared.
      view?.showUsers(arrayListOf())
   }

   companion object {
      private const val POSTS_LIMIT = 15
   }

}
