/*
 * Downloads the GIFs for GIF-type stickers and attaches the decoded drawables to those same
 * stickers. loadStickerGifs makes one loadGifDrawable observable per GIF sticker.
 * sequenceObservable combines them into a single list, and attachGifDrawables matches each
 * drawable to its sticker by position and then by uuid.
 */
package app.media2

import com.google.android.gms.common.util.IOUtils
import errors.ErrorHandler
import java.net.URL
import pl.droidsonroids.gif.GifDrawable
import rx.Observable
import rx.Subscriber
import tv.subs.android.model.Sticker
import tv.subs.android.service.GiphyRestService
import app.ui.Logger
import app.ui.onErrorEmpty
import app.ui.sequenceObservable

class StickerGifLoader(val service: GiphyRestService,
                       private val errorHandler: ErrorHandler) {

    data class LoadedGif(val uuid: String,
                         val gifUrl: String,
                         var gifDrawable: GifDrawable? = null)


    private fun downloadGif(url: String, subscriber: Subscriber<in GifDrawable>) {
        Logger.i("Loading gif from url: $url")
        subscriber.onNext(GifDrawable(IOUtils.toByteArray(URL(url).openStream())))
        subscriber.onCompleted()
    }

    fun loadGifDrawable(url: String): Observable<GifDrawable> {
        // Download failures are first logged through errorHandler and then passed to onErrorEmpty.
        return Observable.unsafeCreate<GifDrawable> { downloadGif(url, it) }
                .doOnError(errorHandler::logInternal)
                .onErrorEmpty()
    }

    fun loadStickerGifs(stickers: List<Sticker>): Observable<List<Sticker>> {
        // gifUrl is asserted non-null, so a GIF sticker without a URL throws here.
        val loadingGifs = stickers.filter { it.type == Sticker.Type.Gif }.map { LoadedGif(it.uuid, it.gifUrl!!) }

        // When there are no GIF stickers, the list is emitted unchanged and nothing is downloaded.
        if (loadingGifs.isEmpty()) {
            return Observable.just(stickers)
        } else {
            val gifObservables = loadingGifs.map { loadGifDrawable(it.gifUrl) }

            return gifObservables
                    .toMutableList()
                    .sequenceObservable()
                    .flatMap { attachGifDrawables(stickers, loadingGifs, it) }
        }
    }

    // The drawables arrive in the same order as gifStickers
    private fun attachGifDrawables(stickers: List<Sticker>,
                                   gifStickers: List<LoadedGif>,
                                   gifDrawables: List<GifDrawable>): Observable<List<Sticker>> {
        val loadedGifs: List<LoadedGif> = gifDrawables.mapIndexed { i, gifDrawable ->
            val gif = gifStickers[i]
            LoadedGif(gif.uuid, gif.gifUrl, gifDrawable)
        }

        loadedGifs.forEach {
            // This changes the caller's Sticker objects in place. If uuids repeat, only the first
            // matching sticker gets the drawable.
            stickers.first { sticker -> sticker.uuid == it.uuid }.gifDrawable = it.gifDrawable
        }

        return Observable.just(stickers)
    }
}
