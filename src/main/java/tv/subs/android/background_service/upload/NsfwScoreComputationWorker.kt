/*
 * Computes a sensitivity score for a pending upload and stores it on the record. doWork loads the
 * PendingUp named in the input data, then computeScore sends it to imageScore or maxVideoScore by
 * media type and rounds the result before it is written back through the DAO. Both paths open
 * media through openFileDescriptor and share one lazily built classifier. Videos are sampled at
 * the times from frameTimes, and the highest frame score wins.
 */
package tv.subs.android.background_service.upload

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.db.PendingDao
import app.nsfw.NsfwHelper
import app.ui.Logger as LogUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import nsfw.NSFWConfig as NsfwConfig
import tv.subs.android.model.Media
import tv.subs.android.room.entity.PendingUp
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import kotlin.math.max
import kotlin.math.round

class NsfwScoreComputationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    private val appContext = context
    private val pendingUpRepository: PendingDao by inject()

    /**
     * Built on first classification, so a run for Audio never loads it from assets.
     */
    private val classifier: NsfwHelper by lazy {
        NsfwHelper.init(NsfwConfig(appContext.assets))
    }

    /**
     * The lazy sequence fetches and classifies one frame at a time; with no frames the score is
     * 0.0.
     */
    private fun maxVideoScore(path: String): Double {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(openFileDescriptor(path))
        val maxScore = frameTimes(retriever)
            .map { time ->
                val timeUs = time * 1_000L * 1_000
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    retriever.getScaledFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST, 256, 256)
                } else {
                    retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
                }
            }
            .maxOfOrNull { frame -> classifier.classify(frame).score.toDouble() } ?: 0.0
        retriever.release()
        return maxScore
    }

    private fun openFileDescriptor(path: String): FileDescriptor? {
        val contentResolver = appContext.contentResolver
        // The string is tried as a content URI first; on FileNotFoundException it is reopened as a
        // file URI, and an exception there goes up to computeScore.
        val parcelFileDescriptor = try {
            contentResolver.openFileDescriptor(Uri.parse(path), "r")
        } catch (e: FileNotFoundException) {
            // Fall back to treating the path as a plain file path.
            contentResolver.openFileDescriptor(Uri.fromFile(File(path)), "r")
        }
        return parcelFileDescriptor?.fileDescriptor
    }

    private fun frameTimes(retriever: MediaMetadataRetriever): Sequence<Int> {
        val videoDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // Milliseconds become whole seconds plus one, so 25000 ms gives 26.
        val videoDurationSec = (videoDuration.toLong() / 1000.0).toInt() + 1
        // Up to 10 s every second is sampled and up to 60 s every third; beyond that the step is
        // at least 5, so 601 / 3000 is 0 and the step is 5.
        val step = when {
            videoDurationSec <= 10 -> 1
            videoDurationSec <= 60 -> 3
            else -> max(videoDurationSec / (10 * 300), 5)
        }
        // Times count down from the end, so 26 with step 3 gives 26, 23, ..., 2.
        return (videoDurationSec downTo 0 step step).asSequence()
    }

    private fun computeScore(pendingUp: PendingUp): Double {
        var maxScore = 0.0
        // Any exception leaves maxScore at 0.0, since it is only assigned after a scoring call
        // returns.
        try {
            when (pendingUp.type) {
                Media.Type.Photo, Media.Type.Gif -> maxScore = imageScore(pendingUp.path)
                Media.Type.Video -> maxScore = maxVideoScore(pendingUp.path)
                Media.Type.Audio -> {
                }
            }
        } catch (ex: Exception) {
            LogUtils.logError("NsfwScoreComputationWorker error -> $ex")
        }
        // Rounds to two decimals with ties to even, so 0.876 becomes 0.88.
        return round(maxScore * 100) / 100.0
    }

    private fun imageScore(path: String): Double {
        val fileDescriptor = openFileDescriptor(path) ?: return 0.0
        val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor) ?: return 0.0
        return classifier.classify(bitmap).score.toDouble()
    }

    override suspend fun doWork(): Result {
        // A missing id key or an unknown record fails before any scoring, and success passes no
        // output data.
        val pendingUpToProcess = inputData.getString("pending upload id")?.let { id ->
            pendingUpRepository.getPendingUpByKey(id)?.also { pendingUp ->
                LogUtils.logDebug("Started NsfwScoreComputationWorker for: $pendingUp")
                pendingUp.sensitiveScore = computeScore(pendingUp)
                pendingUpRepository.insertPendingUp(pendingUp)
                LogUtils.logDebug("Finished NsfwScoreComputationWorker for: $pendingUp")
            } ?: run {
                LogUtils.logError("No PendingUp with given UUID=\"$id\"")
                return Result.failure()
            }
        } ?: run {
            LogUtils.logError("Invalid input data")
            return Result.failure()
        }
        return Result.success()
    }

    companion object
}
