/*
 * Loads gallery items from GalleryImagesService and hands them to whichever GalleryView is
 * attached. Each load method subscribes with its own success and error handler. All subscriptions
 * are kept in one composite, which detachView clears along with the view reference.
 */
package gallerypicker

import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import services.GalleryImagesService
import rx.subscriptions.CompositeSubscription
import tv.subs.android.model.GalleryItem
import errors.ErrorHandler

class GalleryPresenter(
        private val galleryImagesService: GalleryImagesService,
        private val errorHandler: ErrorHandler
) {

    private var view: GalleryView? = null

    private val disposables = CompositeSubscription()

    fun attachView(view: GalleryView) {
        this.view = view
    }

    fun detachView() {
        // After detach, any result still in flight is dropped by the view?. calls. Clearing
        // unsubscribes pending loads but leaves the composite usable for a later attach.
        view = null
        disposables.clear()
    }

    fun loadAllItems() {
        galleryImagesService.fetchAll()
                .asAndroidIoTask()
                .subscribe(::deliverAllItems, ::handleAllItemsError)
                .addToSubscriptions(disposables)
    }

    fun loadImageItems() {
        galleryImagesService.fetchImages()
                .asAndroidIoTask()
                .subscribe(::deliverImageItems, ::handleImageItemsError)
                .addToSubscriptions(disposables)
    }

    fun loadVideoItems() {
        galleryImagesService.fetchVideos()
                .asAndroidIoTask()
                .subscribe(::deliverVideoItems, ::handleVideoItemsError)
                .addToSubscriptions(disposables)
    }

    private fun deliverAllItems(items: List<GalleryItem>) {
        view?.onReceiveGalleryItems(items)
    }

    private fun handleAllItemsError(throwable: Throwable) {
        // Failures are only logged and the view is not told, so the grid stays as it was.
        errorHandler.logInternal(throwable)
    }

    private fun deliverImageItems(items: List<GalleryItem>) {
        view?.onReceiveGalleryItems(items)
    }

    private fun handleImageItemsError(throwable: Throwable) {
        errorHandler.logInternal(throwable)
    }

    private fun deliverVideoItems(items: List<GalleryItem>) {
        view?.onReceiveGalleryItems(items)
    }

    private fun handleVideoItemsError(throwable: Throwable) {
        errorHandler.logInternal(throwable)
    }
}
