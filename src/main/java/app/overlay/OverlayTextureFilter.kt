/*
 * Draws subclass content through an Android Canvas into a GL texture on every frame and blends it
 * over the video frame taken from an external OES texture. setResolution sets the bitmap size, and
 * setup creates the texture and allocates the buffer, so setup must run before the first onDraw.
 * Each onDraw clears the buffer, lets drawContent paint it, rotates and optionally mirrors a copy,
 * uploads that copy to texture unit 3 and points the oTexture sampler at it. The fragment shader
 * then lays the overlay color over the video color by the overlay's alpha.
 */
package app.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_TEXTURE3
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.glActiveTexture
import android.opengl.GLES20.glBindTexture
import android.opengl.GLES20.glGenTextures
import android.opengl.GLES20.glTexParameteri
import android.opengl.GLES20.glUniform1i
import android.opengl.GLUtils
import com.daasuu.mp4compose.Resolution
import com.daasuu.mp4compose.filter.GlFilter
import com.daasuu.mp4compose.filter.IResolutionFilter

/**
 * Filter that can draw in normal [Canvas]. It also supports rotating the overlay.
 */
abstract class OverlayTextureFilter(
    private val orientation: Int,
    private val rotation: Int,
    private val mirrored: Boolean
) : GlFilter(vertexShader, glesPipeline2),
    IResolutionFilter {

    /**
     * Holds the texture name that glGenTextures writes in setup; it stays 0 until then.
     */
    private val textureIds = IntArray(1)
    private var buffer: Bitmap? = null
    /**
     * The default size is used until setResolution is called; a later call takes effect at the
     * next ensureBuffer.
     */
    private var resolution: Resolution = Resolution(720, 1280)

    /**
     * Reallocates only when there is no buffer yet or its size differs from the current
     * resolution, so normal frames reuse the same bitmap.
     */
    private fun ensureBuffer() {
        val currentBuffer = buffer
        if (currentBuffer == null || currentBuffer.width != resolution.width || currentBuffer.height != resolution.height) {
            var newBuffer = Bitmap.createBitmap(resolution.width, resolution.height, Bitmap.Config.ARGB_8888)
            val matrix = Matrix().apply {
                // Rotates by the negative rotation around the bitmap centre.
                setRotate(rotation.toFloat() * -1f, newBuffer.width / 2f, newBuffer.height / 2f)
            }
            // With a nonzero rotation the blank buffer is replaced by a rotated copy; at 90
            // degrees a 720x1280 bitmap becomes 1280x720.
            if (rotation != 0) newBuffer = Bitmap.createBitmap(
                newBuffer,
                0,
                0,
                newBuffer.width,
                newBuffer.height,
                matrix,
                false
            )
            buffer = newBuffer
        }
    }

    /**
     * True for 0 or 180 degrees, when the content is not turned sideways.
     */
    private val isUpright
        get() = orientation == 0 || orientation == 180

    override fun setResolution(resolution: Resolution) {
        this.resolution = resolution
    }

    override fun onDraw() {
        ensureBuffer()
        val buffer = buffer!!
        // Clears to fully transparent so the previous frame's stickers do not remain and untouched
        // pixels let the video show through.
        buffer.eraseColor(Color.argb(0, 0, 0, 0))
        val canvas = Canvas(buffer)
        drawContent(canvas)
        val matrix = Matrix()
        // Undoes the construction rotation; for example, rotation 90 gives 270 degrees.
        matrix.setRotate(360f - rotation)
        if (mirrored) {
            // The mirror axis depends on orientation: upright content is flipped vertically,
            // sideways content horizontally.
            if (isUpright) matrix.postScale(1f, -1f)
            else matrix.postScale(-1f, 1f)
        }
        val finalBuffer = Bitmap.createBitmap(
            buffer,
            0,
            0,
            buffer.width,
            buffer.height,
            matrix,
            false
        )
        val textureLoc = getHandle("oTexture")
        glActiveTexture(GL_TEXTURE3)
        glBindTexture(GL_TEXTURE_2D, textureIds[0])
        // The copy is made anew on every frame, so it is recycled right after upload to free its
        // pixels.
        if (!finalBuffer.isRecycled) {
            GLUtils.texImage2D(GL_TEXTURE_2D, 0, GL_RGBA, finalBuffer, 0)
            finalBuffer.recycle()
        }
        // Unit 3 matches glActiveTexture(GL_TEXTURE3) above, so the shader samples the overlay,
        // not the video texture.
        glUniform1i(textureLoc, 3)
    }

    override fun setup() {
        super.setup()
        // Creates the overlay texture with linear filtering and edge clamping, so scaled sampling
        // is smooth and never wraps around.
        glGenTextures(textureIds.size, textureIds, 0)
        glBindTexture(GL_TEXTURE_2D, textureIds[0])
        glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR
        )
        glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE
        )
        glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE
        )
        getHandle("oTexture")
        ensureBuffer()
    }

    /**
     * Subclasses paint onto a canvas the size of the buffer, which is already cleared to
     * transparent.
     */
    protected abstract fun drawContent(canvas: Canvas)

    companion object {
        // Passes positions through uMVPMatrix and texture coordinates through uSTMatrix.
        const val vertexShader = "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n"

        // Computes overlay plus video times video alpha times the overlay's remaining
        // transparency; an opaque overlay pixel fully hides the video.
        const val glesPipeline2 = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "uniform lowp sampler2D oTexture;\n" +
            "void main() {\n" +
            "     lowp vec4 c2 = texture2D(sTexture, vTextureCoord);\n" +
            "     lowp vec4 c1 = texture2D(oTexture, vTextureCoord);\n" +
            "     \n" +
            "     lowp vec4 outputColor;\n" +
            "     \n" +
            "     outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
            "\n" +
            "     outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
            "     \n" +
            "     outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
            "     \n" +
            "     outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
            "     \n" +
            "     gl_FragColor = outputColor;\n" +
            "}\n"
    }
}
