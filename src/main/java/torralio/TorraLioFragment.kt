/*
 * Shows a result screen for a created or purchased item. It reads a `TorraLioBody` and a
 * `TorraLioType` from its arguments and hands both to the view model through Koin. It colours the
 * layout by type and then observes three streams from the view model. `url` loads the web page and
 * wires the buttons. `loading` toggles the download button and the host's progress indicator.
 * `state` drives navigation, the storage permission request and the saved toast. Button clicks
 * only call the view model, whose state events come back through the observer, and permission
 * subscriptions live in `disposables` until the view is destroyed.
 */
package torralio

import android.Manifest
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import app.dialogs.PermissionDeniedDialogFragment
import listing.ListingHost
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.parcel.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import torralio.TorraLioViewModel.TorraLioViewState
import tv.subs.android.R
import tv.subs.android.model.dto.TorraLioBody
import tv.subs.android.ui.nft.NftActivity
import app.ui.Logger as LogUtils
import app.ui.PageLoadWebViewClient
import app.ui.addToComposite
import app.ui.consumeLongClicks
import app.ui.requestPermission
import app.ui.showToastRes
import app.ui.tintBackground

class TorraLioFragment : Fragment() {

    @Parcelize
    enum class TorraLioType : Parcelable {
        Create,
        Purchase
    }

    companion object TorraLioFragmentFactory {
        /**
         * Stores both values under the same keys that the lazy properties read back, so those keys
         * must stay identical in both places.
         */
        fun newInstance(torraLio: TorraLioBody, torraLioType: TorraLioType): TorraLioFragment {
            val args = bundleOf(
                    "key_success_nft" to torraLio,
                    "key_success_nft_type" to torraLioType
            )
            return TorraLioFragment().also {
                it.arguments = args
            }
        }
    }

    /**
     * Lazy, so the arguments are read on first use rather than at construction; the `!!` throws if
     * the fragment was created without `newInstance`.
     */
    private val torraLio: TorraLioBody by lazy {
        requireArguments().getParcelable<TorraLioBody>("key_success_nft")!!
    }
    private val torraLioType: TorraLioType by lazy {
        requireArguments().getParcelable<TorraLioType>("key_success_nft_type")!!
    }

    /**
     * The order of these arguments must match the first two parameters of the TorraLioViewModel
     * constructor.
     */
    private val viewModel: TorraLioViewModel by viewModel {
        // Building the parameters forces both lazy properties, so the arguments must already be
        // set when the view model is first accessed in `observeViewModel`.
        parametersOf(torraLio, torraLioType)
    }

    /**
     * Collects the subscriptions returned by permission requests, so they are tied to the view's
     * lifetime.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_success_nft, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // `clear` disposes the current subscriptions but keeps the composite usable, so a
        // recreated view can add new ones; `dispose` would make later additions dispose
        // immediately.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).actionBar?.hide()

        // Runs here because `applyTypeLayout` uses `requireView`, which throws before the view
        // exists.
        applyTypeLayout(torraLioType)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with `viewLifecycleOwner` removes these observers when the view is destroyed
        // and re-attaches them with the latest values when it is recreated.
        viewModel
                .state
                .observe(viewLifecycleOwner, { handleState(it) })

        viewModel
                .url
                .observe(viewLifecycleOwner, { handleUrl(it) })

        viewModel
                .loading
                .observe(viewLifecycleOwner, { handleLoading(it) })
    }

    private fun handleState(state: TorraLioViewModel.TorraLioViewState) {
        when (state) {
            // Requires the host activity to be an `NftActivity`; any other host throws on this
            // cast.
            TorraLioViewState.GoToCollection -> (requireActivity() as NftActivity).showUserNfts()
            TorraLioViewState.Download -> {
                // The first callback captures the `WebView` into an image, the second does
                // nothing, and the third shows the permission-denied dialog in the child fragment
                // manager.
                requireActivity().requestPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        {
                            viewModel.captureScreenshot(requireActivity(), requireView().findViewById<WebView>(R.id.webView))
                        },
                        {},
                        {
                            PermissionDeniedDialogFragment.show(R.string.permission_denied_photos_customer_message, fragmentManager = childFragmentManager)
                        }
                ).addToComposite(disposables)
            }
            TorraLioViewState.Saved -> requireContext().showToastRes(R.string.screenshot_saved)
        }
    }

    /**
     * A null URL is ignored; the view model sets the URL once in its `init`, so a recreated view
     * reloads the same page.
     */
    private fun handleUrl(url: String?) {
        url?.let {
            loadWebPage(it)
        }
    }

    private fun handleLoading(loading: Boolean?) {
        loading?.let {
            // Download is disabled while anything is loading, so a screenshot cannot start before
            // the page has finished or while a save is still running.
            requireView().findViewById<MaterialButton>(R.id.downloadButton).isEnabled = !it
            ((parentFragment as? ListingHost)
                    ?: (context as? ListingHost) ?: (targetFragment as? ListingHost) ?: run {
                LogUtils.logError("There is no parent for ${this::class.java.simpleName} implementing ${ListingHost::class.java.simpleName} available.")
                null
            })?.showProgress(it)
        }
    }

    /**
     * Colours differ only by type; for example, `Create` gives the collection area pinkish and the
     * download area misql, while `Purchase` uses ziram and white.
     */
    private fun applyTypeLayout(type: TorraLioType) {
        when (type) {
            TorraLioType.Create -> {
                requireView().findViewById<View>(R.id.goToCollectionLayout).tintBackground(R.color.pinkish)
                requireView().findViewById<View>(R.id.downloadButtonLayout).tintBackground(R.color.misql)
                requireView().findViewById<View>(R.id.webViewLayout).tintBackground(R.color.whiteBackground)
                requireView().findViewById<WebView>(R.id.webView).setBackgroundResource(R.color.whiteBackground)

                TextViewCompat.setCompoundDrawableTintList(requireView().findViewById<TextView>(R.id.goToCollectionButton), ColorStateList.valueOf(resources.getColor(R.color.white, null)))
                requireView().findViewById<MaterialButton>(R.id.goToCollectionButton).setTextColor(resources.getColor(R.color.whiteText, null))

                TextViewCompat.setCompoundDrawableTintList(requireView().findViewById<TextView>(R.id.downloadButton), ColorStateList.valueOf(resources.getColor(R.color.misql, null)))
                requireView().findViewById<MaterialButton>(R.id.downloadButton).setTextColor(resources.getColorStateList(R.color.blackText, null))
                requireView().findViewById<MaterialButton>(R.id.downloadButton).setBackgroundTintList(resources.getColorStateList(R.color.perlek, null))
            }
            TorraLioType.Purchase -> {
                requireView().findViewById<View>(R.id.goToCollectionLayout).tintBackground(R.color.ziram)
                requireView().findViewById<View>(R.id.downloadButtonLayout).tintBackground(R.color.white)
                requireView().findViewById<View>(R.id.webViewLayout).tintBackground(R.color.whiteBackgroundAlternative)
                requireView().findViewById<WebView>(R.id.webView).setBackgroundResource(R.color.whiteBackgroundAlternative)

                TextViewCompat.setCompoundDrawableTintList(requireView().findViewById<TextView>(R.id.goToCollectionButton), ColorStateList.valueOf(resources.getColor(R.color.misql, null)))
                requireView().findViewById<MaterialButton>(R.id.goToCollectionButton).setTextColor(resources.getColor(R.color.pinkish, null))

                TextViewCompat.setCompoundDrawableTintList(requireView().findViewById<TextView>(R.id.downloadButton), ColorStateList.valueOf(resources.getColor(R.color.white, null)))
                requireView().findViewById<MaterialButton>(R.id.downloadButton).setTextColor(resources.getColorStateList(R.color.whiteAlternative, null))
                requireView().findViewById<MaterialButton>(R.id.downloadButton).setBackgroundTintList(resources.getColorStateList(R.color.whiteAlternative1, null))
            }
        }
    }

    /**
     * JavaScript and DOM storage let the page run its scripts. Overview mode with a wide viewport
     * lays the page out zoomed to fit the view's width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebPage(url: String) {
        val webView = requireView().findViewById<WebView>(R.id.webView)

        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        // Set before `loadUrl`, so the download button is already disabled when loading starts;
        // the callback passed to `PageLoadWebViewClient` clears it again.
        viewModel.setLoading(true)

        webView.webViewClient = PageLoadWebViewClient {
            viewModel.setLoading(false)
        }

        webView.consumeLongClicks()
        webView.loadUrl(url)

        // Listeners are attached only here, so both buttons do nothing until a URL has been
        // delivered.
        requireView().findViewById<MaterialButton>(R.id.downloadButton).setOnClickListener {
            onDownloadClicked(it)
        }

        requireView().findViewById<MaterialButton>(R.id.goToCollectionButton).setOnClickListener {
            onGoToCollectionClicked(it)
        }
    }

    /**
     * Does not request the permission itself; the view model answers with a `Download` state,
     * which `handleState` turns into the permission request.
     */
    private fun onDownloadClicked(view: View) {
        viewModel.download()
    }

    private fun onGoToCollectionClicked(view: View) {
        viewModel.goToCollection()
    }
}
