package nsfw

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Color
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.gpu.GpuDelegate

/**
 * Classifies an image as porn or not.
 *
 * Make sure you add the `nsfw.tflite` model to your `assets` folder.
 */
class NsfwClassifier private constructor(
    assetManager: AssetManager,
    useGpu: Boolean?,
    numThreads: Int
) {

    private var modelBuffer: MappedByteBuffer? = loadModelFile(assetManager)

    private var interpreter: Interpreter?

    private val intValues = IntArray(INPUT_SIZE * INPUT_SIZE)

    /**
     * Holds one 224x224 RGB image as 4-byte floats: 1 * 224 * 224 * 3 * 4 = 602,112 bytes.
     * Little-endian byte order is set explicitly for the float writes.
     */
    private val inputBuffer: ByteBuffer? =
        ByteBuffer.allocateDirect(1 * INPUT_SIZE * INPUT_SIZE * 3 * NUM_BYTES_PER_CHANNEL)
            .order(ByteOrder.LITTLE_ENDIAN)

    private var gpuDelegate: GpuDelegate? = null

    init {
        // create TF Lite interpreter
        val options = Interpreter.Options()

        // A null or false useGpu leaves the interpreter on the CPU.
        if (useGpu == true) {
            gpuDelegate = GpuDelegate()
            options.addDelegate(gpuDelegate)
        }

        options.setNumThreads(numThreads)
        interpreter = Interpreter(modelBuffer!!, options)
    }

    private fun fillInputBuffer(bitmap: Bitmap) {
        val buffer = inputBuffer ?: return

        // Rewinding lets each classify call overwrite the same buffer from the start instead of
        // writing past the previous image.
        buffer.rewind()
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // For the 256x256 scaled bitmap this gives (256 - 224) / 2 = 16, a centred 224x224 crop.
        // The max with 0 keeps the offset from going negative for inputs smaller than 224.
        val startX = Math.max((bitmapWidth - INPUT_SIZE) / 2, 0)
        val startY = Math.max((bitmapHeight - INPUT_SIZE) / 2, 0)

        bitmap.getPixels(
            intValues,
            0,
            INPUT_SIZE,
            startY,
            startX,
            INPUT_SIZE,
            INPUT_SIZE
        )

        // NSFW works with BGR, each channel shifted by its mean
        for (pixelValue in intValues) {
            val r = Color.red(pixelValue)
            val g = Color.green(pixelValue)
            val b = Color.blue(pixelValue)

            // Channels are written in B, G, R order. A pixel with r = g = b = 128 becomes the
            // floats 24, 11, 5.
            buffer.putFloat((b - 104).toFloat())
            buffer.putFloat((g - 117).toFloat())
            buffer.putFloat((r - 123).toFloat())
        }
    }

    /** Memory-map the model file in Assets. */
    private fun loadModelFile(assets: AssetManager): MappedByteBuffer {
        val fileDescriptor = assets.openFd("nsfw.tflite")
        val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
        val fileChannel = inputStream.channel
        val startOffset = fileDescriptor.startOffset
        val declaredLength = fileDescriptor.declaredLength
        // The model is mapped read-only from its offset inside the asset, so the file is not
        // copied onto the heap.
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
    }

    /** Classifies a give [bitmap] and returns a [NsfwScore]. */
    fun classify(bitmap: Bitmap): NsfwScore {
        // Resizes image before its center is cropped to the model's input size
        val scaled = Bitmap.createScaledBitmap(bitmap, 256, 256, true)

        // Copy data onto ByteBuffer
        fillInputBuffer(scaled)

        // Output is a 1x2 array; the porn score is at index 1.
        val output = arrayOf(FloatArray(2))

        // Run it!
        interpreter!!.run(inputBuffer, output)

        // Return a classification score
        return NsfwScore(output[0][0], output[0][1])
    }

    /** Releases the interpreter and the GPU delegate, if any. */
    fun close() {
        interpreter?.close()
        interpreter = null
        gpuDelegate?.close()
        gpuDelegate = null
        modelBuffer = null
    }

    /** Creates classifier instances. */
    companion object Factory {

        /* Model configuration. */
        private const val INPUT_SIZE = 224
        private const val NUM_BYTES_PER_CHANNEL = 4

        /**
         * Creates a classifier loading the model from [assetManager].
         */
        fun create(
            assetManager: AssetManager,
            useGpu: Boolean?,
            numThreads: Int
        ): NsfwClassifier {

            // A null useGpu throws here, so callers must pass true or false.
            return NsfwClassifier(assetManager, useGpu!!, numThreads)
        }
    }
}
