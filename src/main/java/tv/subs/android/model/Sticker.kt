/*
 * Holds one sticker placed on a frame: either styled text or media, along with its placement as a
 * 3x3 transform stored in nine floats. The model is parcelable and Gson-serializable. To draw it,
 * the code builds a DrawableSticker from these fields, applies the stored transform, and paints
 * from a source size to a destination size. Equality and hashing look only at id, content and the
 * transform values.
 */
package tv.subs.android.model

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcelable
import android.text.Layout
import android.util.Size
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import stickers.DrawableSticker
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import pl.droidsonroids.gif.GifDrawable
import tv.subs.android.R
import java.util.UUID

/**
 * matrix holds nine floats that Matrix.setValues reads in toDrawableSticker. uuid gets a fresh
 * random value whenever none is supplied.
 */
@Parcelize
data class Sticker(@SerializedName("id") val id: Int,
                   @SerializedName("type") val type: Type,
                   @SerializedName("content") val content: String? = "",
                   @SerializedName("image_id") val imageId: String? = "",
                   @SerializedName("color") var textColor: Int = 0,
                   @SerializedName("font") var textFont: Font? = Font.Classic,
                   @SerializedName("alignment") var textAlignment: Alignment? = Alignment.CENTER,
                   @SerializedName("text_background_color") var textBackgroundColor: Int = Color.WHITE,
                   @SerializedName("status") var status: String = Status.Visible.serializedName,
                   @SerializedName("matrix") var matrix: FloatArray = FloatArray(9),
                   @SerializedName("sticker") var onlineSticker: OnlineSticker? = null,
                   @SerializedName("gif_url") var gifUrl: String? = null,
                   @SerializedName("uuid") val uuid: String = UUID.randomUUID().toString(),
                   @SerializedName("orientation") var currentOrientation: Media.Orientation? = null,
) : Parcelable {
  /**
   * Only Text gets a nonzero base size in toDrawableSticker.
   */
  enum class Type(val serializedName: String) {
    Text("text"),
    Emoji("emoji"),
    Ascii("ascii"),
    Sticker("sticker"),
    Gif("gif"),
    None("");
  }

  enum class Status(val serializedName: String) {
    Visible("visible"),
    None("")
  }

  /**
   * font is a font resource id. Italic has no resource and is handled by toTypeface.
   */
  enum class Font(val font: Int, val serializedName: String) {
    //@formatter:off
    Classic(R.font.somatic, "classic"),
    Italic(0, "italic"),
    Quick(R.font.square_sans_serif, "quick"),
    Highlight(R.font.univia_pro, "highlight"),
    Parisienne(R.font.parisienne, "parisienne"),
    Marker(R.font.akronim, "marker"),
    Kamikaze(R.font.kamikaze, "kamikaze"),
    //@formatter:on
    ;

    /**
     * ResourcesCompat.getFont may return null, so callers must handle a missing typeface.
     */
    fun toTypeface(context: Context): Typeface? = when (this) {
      Italic -> Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
      else   -> ResourcesCompat.getFont(context, font)
    }
  }

  /**
   * START and END follow layout direction, so LEFT renders on the right in right-to-left layouts.
   */
  enum class Alignment(val gravity: Int, val serializedName: String) {
    LEFT(Gravity.START, "left"),
    CENTER(Gravity.CENTER_HORIZONTAL, "center"),
    RIGHT(Gravity.END, "right")
    ;

    fun toLayoutAlignment(): Layout.Alignment = when (this) {
      LEFT   -> Layout.Alignment.ALIGN_NORMAL
      CENTER -> Layout.Alignment.ALIGN_CENTER
      RIGHT  -> Layout.Alignment.ALIGN_OPPOSITE
    }
  }

  /**
   * Left out of parcels, and skipped by Gson as a transient field, so it is null after restore
   * until set again.
   */
  @IgnoredOnParcel
  @Transient
  var gifDrawable: GifDrawable? = null

  /**
   * Builds a new DrawableSticker on every call.
   */
  fun draw(context: Context, source: Size, destination: Size, canvas: Canvas) {

    val sticker = this.toDrawableSticker(context)
    sticker.draw(source, destination, canvas)
  }

  /**
   * Two stickers with the same id, content and transform values are equal even if their uuid, type
   * or styling differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Sticker

    if (id != other.id) return false
    if (content != other.content) return false
    if (!matrix.contentEquals(other.matrix)) return false

    return true
  }

  /**
   * Mixes the same three fields as equals, hashing the array by content so equal stickers share a
   * hash.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + (content?.hashCode() ?: 0)
    result = 31 * result + matrix.contentHashCode()
    return result
  }

  fun toDrawableSticker(context: Context, shouldScale: Boolean = true): DrawableSticker {
    val size = if (this.type == Sticker.Type.Text)
      // 32 scaled by system density, e.g. 64 pixels at density 2.0.
      32f * Resources.getSystem().displayMetrics.density
    else 0f
    val drawableSticker = DrawableSticker(context, content, id, type, size, textColor, textAlignment,
      textBackgroundColor, textFont, onlineSticker, gifDrawable, gifUrl, currentOrientation, shouldScale)
    // The stored floats are copied into a Matrix so DrawableSticker can apply the saved placement.
    val matrix = android.graphics.Matrix()
    matrix.setValues(this.matrix)
    drawableSticker.applyMatrix(matrix)
    return drawableSticker
  }

  override fun toString(): String {
    // contentToString prints the transform values rather than the array identity.
    return "Sticker(id=$id, type=$type, content=$content, imageId=$imageId, textColor=$textColor, textFont=$textFont, textAlignment=$textAlignment, textBackgroundColor=$textBackgroundColor, status=$status, matrix=${matrix.contentToString()}, onlineSticker=$onlineSticker, gifUrl=$gifUrl, uuid=$uuid, currentOrientation=$currentOrientation)"
  }

}
