package app.stickers

import app.ui.addToSubscriptions
import errors.ErrorHandler
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import tv.subs.android.model.StickerAscii
import tv.subs.android.model.StickerGif
import tv.subs.android.model.StickerRegular
import tv.subs.android.model.StickerSnippet
import tv.subs.android.model.dto.GiphyListResponseData
import tv.subs.android.service.GiphyRestService
import tv.subs.android.service.api.PostRestService

/**
 * Loads the sticker lists for the picker tabs. Every tab gets every list; a view shows the ones it
 * overrides and ignores the rest. Results that arrive while no view is attached are dropped.
 */
class StickerContract(
    private val postRestService: PostRestService,
    private val giphyRestService: GiphyRestService,
    private val errorHandler: ErrorHandler
) {

    companion object {
        const val STICKER_COUNT = 100
    }

    interface StickerView {
        fun showRegularStickers(regularStickers: MutableList<StickerRegular>) {}
        fun showAsciiStickers(asciiStickers: List<StickerAscii>) {}
        fun showSnippets(snippetsStickers: List<StickerSnippet>) {}
        fun showGifs(gifs: List<StickerGif>, showHeader: Boolean) {}
        fun showLoading(isLoading: Boolean) {}
        fun setLoading(isLoading: Boolean) = showLoading(isLoading)
    }

    private var view: StickerView? = null
    private val subscriptions = CompositeSubscription()
    private val gifSubscriptions = CompositeSubscription()

    fun attachView(view: StickerView) {
        this.view = view
    }

    fun detachView() {
        view = null
        subscriptions.clear()
        gifSubscriptions.clear()
    }

    /**
     * A list that fails to load is logged and shown empty, so the others still arrive.
     */
    fun loadStickers() {
        view?.setLoading(true)
        Observable.zip(
            postRestService.getRegularStickers(STICKER_COUNT).map { it.stickers }.orEmptyOnError(),
            postRestService.getAsciiStickers(STICKER_COUNT).map { it.stickers }.orEmptyOnError(),
            postRestService.getSnippetStickers(STICKER_COUNT).map { it.stickers }.orEmptyOnError()
        ) { regular, ascii, snippets -> Triple(regular, ascii, snippets) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (regular, ascii, snippets) ->
                    view?.setLoading(false)
                    view?.showRegularStickers(regular.toMutableList())
                    view?.showAsciiStickers(ascii)
                    view?.showSnippets(snippets)
                },
                { error ->
                    errorHandler.logInternal(error)
                    view?.setLoading(false)
                }
            )
            .addToSubscriptions(subscriptions)
    }

    /**
     * Trending GIF stickers, shown under the header.
     */
    fun load() {
        loadGifs(giphyRestService.getTrendingStickers(), showHeader = true)
    }

    fun search(query: String) {
        loadGifs(giphyRestService.searchStickers(query), showHeader = false)
    }

    fun cancel() {
        gifSubscriptions.clear()
        view?.setLoading(false)
    }

    /**
     * A new request replaces the one still running, so only the latest results are shown.
     */
    private fun loadGifs(request: Observable<GiphyListResponseData>, showHeader: Boolean) {
        gifSubscriptions.clear()
        view?.setLoading(true)
        request
            .map { response -> response.giphys.map { StickerGif(it.images.fixedWidth.url) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { gifs ->
                    view?.setLoading(false)
                    view?.showGifs(gifs, showHeader)
                },
                { error ->
                    errorHandler.logInternal(error)
                    view?.setLoading(false)
                }
            )
            .addToSubscriptions(gifSubscriptions)
    }

    private fun <T> Observable<List<T>>.orEmptyOnError(): Observable<List<T>> =
        doOnError { errorHandler.logInternal(it) }
            .onErrorReturn { emptyList() }
}
