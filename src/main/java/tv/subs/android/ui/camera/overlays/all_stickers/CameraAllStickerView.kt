/*
 * Shows a tabbed sticker picker over the camera editor and passes each pick to a
 * StickerPickerListener. init builds a ShareContentAdapter on the host activity's fragment manager
 * and wires pages 0 to 4 by type: regular stickers, snippets, emoji, ASCII stickers and the GIF
 * search picker. The search box feeds two Rx chains: a one-shot chain that moves to the search
 * page, and a debounced chain that sends changed, trimmed queries to that page.
 * onDetachedFromWindow saves the current tab and tears down the query chain, the orientation
 * listener and the adapter.
 */
package tv.subs.android.ui.camera.overlays.all_stickers

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.camera.OrientationTracker
import app.emoji.EmojiPickerFragment
import app.share.ShareContentAdapter
import app.sticker.StickerFragment
import app.stickers.ui.StickerPickerFragment
import app.ui.Logger as LogUtils
import app.ui.hideKeyboard
import app.ui.setVisibleOrGone
import services.UserProviderService
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding.widget.textChanges
import com.vanniktech.emoji.emoji.Emoji
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import snippets.SnippetsFragment
import stickers.StickersFragment
import tv.subs.android.R
import tv.subs.android.model.Media
import tv.subs.android.model.StickerAscii
import tv.subs.android.model.StickerGif
import tv.subs.android.model.StickerRegular
import tv.subs.android.model.StickerSnippet
import java.util.concurrent.TimeUnit

class CameraAllStickerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    KoinComponent,
    OrientationTracker.OrientationListener {

    private val orientationTracker: OrientationTracker by inject()
    private val userProviderService: UserProviderService by inject()

    private var queryDisposable: Subscription? = null
    private var searchDisposable: Subscription? = null

    var listener: StickerPickerListener? = null

    /**
     * These are tab icons in page order. The loop below sets lastIndex + 1 = 5 icons, and a null
     * getTabAt result simply skips its icon.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_emote_sm, // regular stickers
        R.drawable.ic_baseline_sticky_note_2_24_with_border, // snippets
        R.drawable.ic_gif_sm, // emoji
        R.drawable.ic_smile_sm, //ascii
        R.drawable.ic_search_gif_sm // search
    )

    private var pagerAdapter: ShareContentAdapter

    /**
     * Holds the last trimmed query that passed the change filter, so typing the same text again is
     * dropped before the debounce. It is kept across resubscription in subscribeToQuery.
     */
    private var lastQuery: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_edit_post_sticker_pick_all, this, true)
        findViewById<ImageView>(R.id.closeButton).setOnClickListener(::onCloseClick)

        // The view's context must be an AppCompatActivity, or this cast throws while the view is
        // built.
        pagerAdapter = ShareContentAdapter(((getContext() as AppCompatActivity).supportFragmentManager))
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById(R.id.viewPager))

        (pagerAdapter.getItem(2) as EmojiPickerFragment).apply {
            // Each cast here ties a page index to a fragment type. If getItem returned another
            // type at that index, the view would fail during construction.
            onEmojiClicked = {
                listener?.onEmojiSelected(it)
            }
        }

        (pagerAdapter.getItem(3) as StickersFragment).apply {
            itemClickListener = {
                listener?.onAsciiStickerSelected(it)
            }
        }

        (pagerAdapter.getItem(4) as StickerPickerFragment).apply {
            this.onGifSelected = {
                listener?.onGifStickerSelected(it)
            }
        }

        (pagerAdapter.getItem(0) as StickerFragment).onStickerClick = {
            listener?.onRegularStickerSelected(it)
        }

        (pagerAdapter.getItem(1) as SnippetsFragment).setOnSnippetClick {
            listener?.onSnippetSelected(it)
        }


        for (i in 0..tabIcons.lastIndex) {
            findViewById<TabLayout>(R.id.tabs).getTabAt(i)?.setIcon(tabIcons[i])
        }


        // Restores the tab saved in onDetachedFromWindow, so the picker reopens where it was left.
        findViewById<ViewPager>(R.id.viewPager).currentItem = userProviderService.lastStickerTab

        findViewById<ImageButton>(R.id.clearSearchButton).setOnClickListener(::onClearSearchClick)

        findViewById<EditText>(R.id.search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Emptying the box, by typing or with the clear button, hides the clear button and
            // calls reloadStickers.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = findViewById<EditText>(R.id.search).text.trim().toString()
                findViewById<ImageButton>(R.id.clearSearchButton).setVisibleOrGone(query != "")
                if (query.isEmpty()) reloadStickers()
            }

        })

        // textChanges emits the current text on subscribe, and the empty filter drops that text.
        // This chain is created only here and is not rebuilt by reloadStickers.
        searchDisposable = findViewById<EditText>(R.id.search).textChanges()
            .filter(::hasSearchText)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::onSearchStarted)
            .subscribe(::ignoreSearchText, ::onSearchError)


        subscribeToQuery()
        orientationTracker.addListener(this)
    }

    private fun onCloseClick(v: View) {
        listener?.onCloseRequested()
    }

    private fun onClearSearchClick(v: View) {
        findViewById<EditText>(R.id.search).setText("")
    }

    private fun hasSearchText(text: CharSequence) = text.isNotEmpty()

    // The first search input jumps to the search tab; afterwards the tab is left to the user.
    private fun onSearchStarted(query: CharSequence) {
        searchDisposable?.unsubscribe()

        if (findViewById<ViewPager>(R.id.viewPager).currentItem != 4) {
            findViewById<ViewPager>(R.id.viewPager).currentItem = 4
        }
    }

    private fun ignoreSearchText(query: CharSequence) {}

    private fun onSearchError(error: Throwable) {
        LogUtils.logThrowable(error)
    }

    fun reloadStickers() {
        hideKeyboard()
        (pagerAdapter.getItem(4) as StickerPickerFragment).cancelRequests()
        // Resubscribing cancels any query still waiting in the debounce window, so text typed just
        // before clearing is never searched.
        subscribeToQuery()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userProviderService.lastStickerTab = findViewById<ViewPager>(R.id.viewPager).currentItem
        orientationTracker.removeListener(this)
        queryDisposable?.unsubscribe()
        pagerAdapter.destroy()
    }

    private fun storeLastQuery(query: String) {
        lastQuery = query
    }

    /**
     * The comparison with a null lastQuery is true, so the first query always passes.
     */
    private fun isQueryChanged(query: String) = query.toString() != lastQuery

    private fun onDebouncedQuery(query: String) {
        searchStickers(query)
    }

    private fun searchStickers(query: String) {
        // Typing three spaces passes the non-empty check, which runs before trimming. The text
        // then trims to "" and is stopped here.
        if (query.isBlank()) return
        (pagerAdapter.getItem(4) as StickerPickerFragment).search(query)
    }

    private fun subscribeToQuery() {
        queryDisposable?.unsubscribe()
        queryDisposable = null
        // For example, typing c, ca, cat within one second stores each as lastQuery. Only cat
        // outlasts the 1000 ms debounce and reaches searchStickers on the main thread.
        queryDisposable = findViewById<EditText>(R.id.search).textChanges()
            .filter(this::hasQueryText)
            .map { it.toString() }
            .map(String::trim)
            .filter(this::isQueryChanged)
            .doOnNext(this::storeLastQuery)
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onDebouncedQuery)
            .subscribe(::ignoreQuery, ::onQueryError)
    }

    private fun onQueryError(error: Throwable) {
        LogUtils.logThrowable(error)
    }

    private fun hasQueryText(text: CharSequence) = text.isNotEmpty()

    private fun ignoreQuery(query: String) {

    }

    /**
     * Every pick and the close button reach these callbacks through the nullable listener, so
     * picks made before it is set are lost.
     */
    interface StickerPickerListener {
        fun onEmojiSelected(emoji: Emoji)
        fun onCloseRequested()
        fun onRegularStickerSelected(sticker: StickerRegular)
        fun onGifStickerSelected(gif: StickerGif)
        fun onSnippetSelected(sticker: StickerSnippet)
        fun onAsciiStickerSelected(sticker: StickerAscii)
    }

    companion object {}

    override fun onOrientationChanged2(orientation: Media.Orientation) {

    }
}
