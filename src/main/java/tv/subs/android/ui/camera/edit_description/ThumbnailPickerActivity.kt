/*
 * Opens the video from the item uri extra in one MediaMetadataRetriever, which lives until
 * onDestroy releases it. onCreate sizes the seek bar in milliseconds from the duration metadata
 * and shows the first frame. Every seek then replaces both the preview and the frame field, and OK
 * compresses whatever frame was shown last.
 */
package tv.subs.android.ui.camera.edit_description

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import tv.subs.android.R
import java.io.File
import java.io.FileOutputStream

/**
 * Picks a frame of a video as its thumbnail: the seek bar runs over the video's length and shows
 * the frame at its position; OK saves that frame as a JPEG and returns its path under
 * "thumbnail path".
 */
class ThumbnailPickerActivity : AppCompatActivity() {

    private val retriever = MediaMetadataRetriever()
    private lateinit var preview: ImageView
    private var frame: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thumbnail_picker)
        preview = findViewById(R.id.thumbnailPreview)
        // Landscape shows the whole frame inside the view; otherwise the frame fills the view and
        // its edges are cropped.
        preview.scaleType = if (intent.getBooleanExtra(KEY_IS_LANDSCAPE, false)) {
            ImageView.ScaleType.FIT_CENTER
        } else {
            ImageView.ScaleType.CENTER_CROP
        }

        val itemUri = intent.getStringExtra(KEY_ITEM_URI)
        val uri = itemUri?.let { Uri.parse(it) }
        try {
            // A value without a scheme is opened as a file path, and one with a scheme through the
            // context and Uri. Any failure to open ends the screen with RESULT_CANCELED.
            if (uri?.scheme == null) retriever.setDataSource(itemUri) else retriever.setDataSource(this, uri)
        } catch (e: RuntimeException) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        // A missing or non-numeric duration gives 0, so the bar's max is 0 and only the first
        // frame can be reached.
        val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L

        findViewById<SeekBar>(R.id.thumbnailSeekBar).run {
            max = durationMs.toInt()
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    showFrame(progress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })
        }
        findViewById<Button>(R.id.thumbnailDoneButton).setOnClickListener { saveFrame() }
        // Sets frame before any seek, so OK works at once.
        showFrame(0L)
    }

    override fun onDestroy() {
        retriever.release()
        super.onDestroy()
    }

    private fun showFrame(positionMs: Long) {
        // The position is in milliseconds but getFrameAtTime takes microseconds, so 2500 ms
        // becomes 2500000. The nearest sync frame is taken, so the picture may lie a little off
        // the position. A null frame keeps the previous preview and frame.
        retriever.getFrameAtTime(positionMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let {
            frame = it
            preview.setImageBitmap(it)
        }
    }

    private fun saveFrame() {
        // With no frame yet, OK does nothing and the screen stays open.
        val bitmap = frame ?: return
        val file = File(cacheDir, "thumbnail_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK, Intent().putExtra(KEY_THUMBNAIL_PATH, file.absolutePath))
        finish()
    }

    companion object {
        private const val KEY_ITEM_URI = "item uri"
        private const val KEY_IS_LANDSCAPE = "is landscape"
        private const val KEY_THUMBNAIL_PATH = "thumbnail path"

        fun createIntent(context: Context, itemUri: String, isLandscape: Boolean): Intent =
            Intent(context, ThumbnailPickerActivity::class.java)
                .putExtra(KEY_ITEM_URI, itemUri)
                .putExtra(KEY_IS_LANDSCAPE, isLandscape)
    }
}
