/*
 * Shows a preview of a file fetched from a URL and, when the button is pressed, downloads that
 * same URL into the public Downloads folder. newInstance puts the URL in the argument bundle, and
 * the fragment reads it lazily the first time it is needed. The button first asks for storage
 * write permission. Only the grant path queues the download, and a permanent denial opens an
 * explanation dialog instead. The pending permission request is held in a composite that is
 * cleared when the view is destroyed.
 */
package app.download

import android.Manifest
import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.dialogs.PermissionDeniedDialogFragment
import app.ui.addToComposite
import app.ui.loadImage
import app.ui.requestPermission
import app.ui.showSnackbarResIfAttached
import com.google.android.material.button.MaterialButton
import io.reactivex.disposables.CompositeDisposable
import koin.KoinComponent
import org.koin.android.ext.android.inject
import tv.subs.android.R
import ui.BaseFragment

class DownloadNftFragment : BaseFragment(), KoinComponent {

    override val shouldAttachListeners: Boolean = false
    private val downloadManager: DownloadManager by inject()
    private val disposables = CompositeDisposable()
    /**
     * Read once from the arguments on first use; a missing entry falls back to an empty string
     * instead of failing.
     */
    private val downloadUrl by lazy { requireArguments().getString(KEY_DOWNLOAD_URL) ?: "" }

    private fun requestStoragePermission() {
        requireActivity().requestPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, {
                val uri = Uri.parse(downloadUrl)
                val request = DownloadManager.Request(uri)
                request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                // The saved file takes its name from the URL's last path segment, so a URL ending
                // in /media/art.png is saved as art.png.
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
                downloadManager.enqueue(request)
                showSnackbarResIfAttached(
                    R.string.downloading_nft
                )
            }, onDeniedForever =  {
                PermissionDeniedDialogFragment.show(
                    R.string.download_permission_required,
                    fragmentManager = childFragmentManager
                )
            }
        ).addToComposite(disposables)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_download_nft, container, false)
    }

    override fun onDestroyView() {
        // Clearing before the view goes away cancels a pending permission request, so its
        // callbacks cannot run against a view that no longer exists. Using clear rather than
        // dispose keeps the composite usable when a new view is created.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(getView()?.findViewById<Toolbar>(R.id.toolbar))
        requireView().findViewById<MaterialButton>(R.id.downloadButton)
            .setOnClickListener {
                requestStoragePermission()
            }
        // The preview loads the same URL that the button downloads.
        val mediaView: ImageView = requireView().findViewById(R.id.mediaView)
        mediaView.loadImage(downloadUrl)
    }

    companion object {
        private const val KEY_DOWNLOAD_URL = "key_download_url"
        /**
         * The URL is kept in the arguments bundle so the framework restores it with the fragment
         * when it recreates it.
         */
        fun newInstance(downloadUrl: String): DownloadNftFragment {
            return DownloadNftFragment().apply {
                arguments = bundleOf(
                    KEY_DOWNLOAD_URL to downloadUrl
                )
            }
        }
    }
}
