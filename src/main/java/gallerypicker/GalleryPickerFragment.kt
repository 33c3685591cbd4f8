/*
 * Lets the user pick an image or video from device storage, shown as a four-column grid. Arguments
 * set by newInstance choose the media type and story mode. Once the view exists, the fragment asks
 * for storage read permission; when it is granted, the presenter loads the matching items and
 * sends them back through onReceiveGalleryItems into the adapter. A tapped item goes either to the
 * video trim screen or to the host activity's ItemSelectionListener.
 */
package gallerypicker

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.dialogs.AlertDialogCallback
import app.dialogs.PermissionDeniedDialogFragment
import app.ui.addToComposite
import app.ui.requestPermission
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_gallery.*
import org.koin.android.ext.android.inject
import tv.subs.android.R
import tv.subs.android.model.GalleryItem
import tv.subs.android.ui.gallery_picker.GalleryPickerMediaType
import ui.BaseFragment
import viewmodel2.FragmentHost
import videotrim.VideoTrimFragment

class GalleryPickerFragment : BaseFragment(), GalleryView, AlertDialogCallback {

    interface ItemSelectionListener {
        fun onItemSelected(item: GalleryItem)
    }

    private var itemListener: ItemSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements ItemSelectionListener receives picks; with any other host,
        // selections are silently dropped.
        if (context is ItemSelectionListener) {
            itemListener = context
        }
    }

    companion object Factory {

        fun newInstance(isForStory: Boolean, mediaType: GalleryPickerMediaType): GalleryPickerFragment {
            val fragment = GalleryPickerFragment()

            fragment.arguments = Bundle()
            fragment.arguments?.run {
                // These keys must match the ones read by storyFlag and mediaTypeArg at the bottom
                // of the class.
                putBoolean("is for story", isForStory)
                putParcelable("media type", mediaType)
            }

            return fragment
        }
    }

    private lateinit var adapter: GalleryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    override fun isForStory(): Boolean {
        return storyFlag
    }

    private val disposables = CompositeDisposable()
    private val presenter: GalleryPresenter by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before the presenter can deliver items, because
        // onReceiveGalleryItems uses the lateinit adapter.
        setupRecycler()
        presenter.attachView(this)

        // A plain denial closes the picker with a back press. A permanent denial shows a dialog
        // whose positive button also closes it (see onPositiveClicked). The subscription for this
        // request is cleared in onDestroyView.
        requireActivity().requestPermission(
            permission = Manifest.permission.READ_EXTERNAL_STORAGE,
            onPermitted = {
                when (mediaTypeArg) {
                    GalleryPickerMediaType.BOTH -> presenter.loadAllItems()
                    GalleryPickerMediaType.IMAGE -> presenter.loadImageItems()
                    GalleryPickerMediaType.VIDEO -> presenter.loadVideoItems()
                }

            },
            onDenied = {
                requireActivity().onBackPressed()
            },
            onDeniedForever = {
                PermissionDeniedDialogFragment.show(
                    messageRes = R.string.msg_read_storage_permission_required,
                    fragmentManager = childFragmentManager
                )
            }).addToComposite(disposables)
    }

    private fun handleItemClick(item: GalleryItem) {
        // Only story mode trims long videos. With storyFlag true, a 45-second video opens the trim
        // screen, while a 30-second video (not over 30) or any image goes straight to the
        // listener.
        if (item.isVideo && item.duration > 30 && storyFlag) {
            val intent = VideoTrimFragment.newInstance(item)
            (activity as? FragmentHost)?.openFragment(intent, false, true)
        } else itemListener?.onItemSelected(item)
    }

    private fun setupRecycler() {
        adapter = GalleryAdapter(glide)
        adapter.onItemClick = { handleItemClick(it) }
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Clearing the subscriptions and detaching the presenter before the view is torn down
        // keeps late results from reaching a destroyed view.
        disposables.clear()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.gallery_picker_title))
    }

    override fun onReceiveGalleryItems(data: List<GalleryItem>) {
        adapter.setItems(data)
    }

    override fun onPositiveClicked(tag: String, data: Any?) {
        super.onPositiveClicked(tag, data)
        requireActivity().onBackPressed()
    }

    /**
     * Falls back to false when no arguments were set.
     */
    private val storyFlag by lazy { arguments?.getBoolean("is for story") ?: false }

    private val mediaTypeArg: GalleryPickerMediaType by lazy {
        arguments?.getParcelable("media type") ?: GalleryPickerMediaType.BOTH
    }
}
