/*
 * Holds one media item as its JSON fields arrive through Gson's SerializedName names, and lets it
 * travel between Android components as a Parcelable. The private raw cover and picture fields are
 * read only through fallback getters that chain small, mid and full covers down to the picture, so
 * a caller always gets some URL string. The nested enums map server values to types, statuses and
 * orientations, and Orientation also does degree arithmetic. Layout code reads aspect ratios from
 * getRatio and getRatioString, which share one rule for when the real size is used. writeToParcel
 * and CREATOR must read and write the fields in exactly the same order, with the same null
 * markers.
 */
package tv.subs.android.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

/**
 * The private fields keep raw server values, and callers read them through type, color and the
 * cover getters below, which apply the defaults and fallbacks.
 */
data class Media(
        @SerializedName("id")
        val id: Long,

        @SerializedName("type")
        private val _type: Type?,

        @SerializedName("orientation")
        val orientation: Orientation?,

        @SerializedName("video")
        val video: String?,

        @SerializedName("status")
        val status: Status,

        @SerializedName("comments_count")
        val commentsCount: Int,

        @SerializedName("views_count")
        val viewsCount: Int,

        @SerializedName("likes_count")
        val likesCount: Int,

        @SerializedName("viewed")
        val viewed: Boolean,

        @SerializedName("liked")
        val isLiked: Boolean,

        @SerializedName("muted")
        val isMuted: Boolean,

        @SerializedName("smallCoverWebP")
        private val smallCoverWebP: String?,

        @SerializedName("midCoverWebP")
        private val midCoverWebP: String?,

        @SerializedName("fullCover")
        private val fullCover: String?,

        @SerializedName("fullCoverWebP")
        private val fullCoverWebP: String?,

        @SerializedName("pic")
        private val pic: String?,

        @SerializedName("createdAt")
        val createdAt: ZonedDateTime,

        @SerializedName("stream")
        val stream: String?,

        @SerializedName("duration")
        var duration: Int = -1,

        @SerializedName("color")
        private val stringColor: String = "#000000",

        @SerializedName("place")
        val googlePlaceId: String?,

        @SerializedName("location_name")
        val locationName: String?,

        @SerializedName("camera_type")
        val cameraType: CameraType?,

        @SerializedName("r_rated")
        val isSensitiveContent: Boolean,

        @SerializedName("width")
        val width: Int,

        @SerializedName("height")
        val height: Int

) : Parcelable {


    // First non-empty image URL, from the largest picture down to the smallest cover, or "".
    private val picWithFallback: String
        get() {
            return when {
                // isNullOrEmpty carries a contract, so each checked field smart-casts to a
                // non-null String in its branch.
                !pic.isNullOrEmpty() -> pic
                !fullCover.isNullOrEmpty() -> fullCover
                !fullCoverWebP.isNullOrEmpty() -> fullCoverWebP
                !midCoverWebP.isNullOrEmpty() -> midCoverWebP
                !smallCoverWebP.isNullOrEmpty() -> smallCoverWebP
                else -> ""
            }
        }

    // A null _type reads as Photo, so type.isVideo is false and getRatio may use the real width
    // and height.
    val type: Type get() = _type ?: Type.Photo

    // The color is parsed again on every read, and Color.parseColor throws
    // IllegalArgumentException when stringColor is not a colour string it accepts.
    val color: Int get() = Color.parseColor(stringColor)

    // Example: with only midCoverWebP set, both full covers are empty, so picWithFallback is used
    // and it returns midCoverWebP.
    val fullCoverWithFallback: String
        get() {
            return when {
                !fullCover.isNullOrEmpty() -> fullCover
                !fullCoverWebP.isNullOrEmpty() -> fullCoverWebP
                else -> picWithFallback
            }
        }

    // Example: if midCoverWebP is "" and fullCoverWebP is set, this returns fullCoverWebP.
    val midCoverWithFallback: String
        get() = if (midCoverWebP.isNullOrEmpty()) fullCoverWithFallback else midCoverWebP

    // Falls back small, then mid, then full, then pic, so it is "" only when all five image fields
    // are null or empty.
    val smallCoverWithFallback: String
        get() = if (smallCoverWebP.isNullOrEmpty()) midCoverWithFallback else smallCoverWebP

    // The ?: operator tests only for null, so a non-null but empty video is returned as it is and
    // stream is not tried.
    val videoUrl: String get() = video ?: stream ?: ""

    // True only when the plain fullCover is present; fullCoverWebP does not count here.
    val isProgressiveFullCover get() = fullCover.isNullOrEmpty().not()

    enum class Type(val serializedName: String) {
        Gif("gif"),
        Photo("pic"),
        Audio("audio"),
        Video("video");

        // Gif counts as video, so gifs get the video MIME type and a square ratio outside stories.
        val isVideo get() = this == Video || this == Gif

        fun mimeType() = if (isVideo) MIME_TYPE_VIDEO else MIME_TYPE_IMAGE

        companion object {
            private const val MIME_TYPE_IMAGE = "image/*"
            private const val MIME_TYPE_VIDEO = "video/mp4"
        }
    }

    // Parceling stores the constant's name, not serializedName, so the reading side needs a
    // constant with the same name.
    enum class Status(val serializedName: String) {
        Available("available"),
        Error("error"),
        Hidden("hidden"),
        Live("live"),
        Processing("processing"),
        Review("review"),
        Starting("starting"),
        Stopping("stopping"),
        Undefined("undefined")
    }

    enum class Orientation(val clockwiseRotation: Int, val serializedName: String) {
        Portrait(0, "portrait"),

        LandscapeLeft(270, "landscapeLeft"),

        LandscapeRight(90, "landscapeRight"),

        UpsideDown(180, "upsideDown");

        // Orientation whose rotation equals operand(own rotation, degrees) normalized to [0, 360).
        private fun find(orientation: Int, operand: (Int, Int) -> Int): Orientation =
                values().firstOrNull { it.clockwiseRotation == (operand(this.clockwiseRotation, orientation) % 360 + 360) % 360 }!!

        // Swaps the two landscape orientations, keeps the others.
        fun flipLandscape() = when (this) {
            LandscapeLeft -> LandscapeRight
            LandscapeRight -> LandscapeLeft
            else -> this
        }

        /**
         * Landscape orientations are swapped first, so LandscapeLeft gives 90f and LandscapeRight
         * gives 270f.
         */
        fun getViewRotationDegrees(): Float = flipLandscape().clockwiseRotation.toFloat()

        val isLandscape get() = this == LandscapeLeft || this == LandscapeRight
        /**
         * Each constant is exactly one of landscape or portrait.
         */
        val isPortrait get () = this == Portrait || this == UpsideDown

        /**
         * find wraps the result into 0 to 359 even when it is negative. Example: Portrait - 90
         * gives -90 % 360 = -90, then (-90 + 360) % 360 = 270, which is LandscapeLeft. An offset
         * that is not a multiple of 90 matches no constant, and the !! then throws.
         */
        operator fun minus(orientation: Int): Orientation = find(orientation) { a, b -> a - b }
        operator fun plus(orientation: Int): Orientation = find(orientation) { a, b -> a + b }

        /**
         * Gives the negated clockwiseRotation, with LandscapeRight written as -90 and not as 270.
         * Example: LandscapeLeft is 270 clockwise, and -270 is 90 here.
         */
        fun toMediaOrientation(): Int = when (this) {
            LandscapeLeft -> 90
            LandscapeRight -> -90
            Portrait -> 0
            UpsideDown -> 180
        }
    }

    // The string is not reduced: 1080 by 1920 gives "1080:1920".
    val realRatioString: String get() = "%d:%d".format(width, height)

    // Returns width over height scaled by 10000 and truncated. Stories are 5625, which is 9:16. A
    // 1920 by 1080 photo gives 17777. Video, gif, square or zero-size media give 10000.
    fun getRatio(isStory: Boolean): Int {
        return if (isStory) {
            (10000 * 0.5625).toInt()
        } else {
            if (!type.isVideo && width != height && width > 0 && height > 0) {
                ((width / height.toFloat()) * 10000).toInt()
            } else {
                10000
            }
        }
    }

    // Uses the same conditions as getRatio, so the two must change together to keep the number and
    // the string in agreement.
    fun getRatioString(isStory: Boolean): String {
        return if (isStory) {
            "9:16"
        } else {
            if (!type.isVideo && width != height && width > 0 && height > 0) {
                realRatioString
            } else {
                "1:1"
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable enum is written as an int flag (0 for null, 1 for present), followed by its
    // name only when present. Booleans are written as 0 or 1 ints, and createdAt goes through
    // writeSerializable.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (_type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(_type.name)
        }
        if (orientation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(orientation.name)
        }
        parcel.writeString(video)
        parcel.writeString(status.name)
        parcel.writeInt(commentsCount)
        parcel.writeInt(viewsCount)
        parcel.writeInt(likesCount)
        parcel.writeInt(if (viewed) 1 else 0)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isMuted) 1 else 0)
        parcel.writeString(smallCoverWebP)
        parcel.writeString(midCoverWebP)
        parcel.writeString(fullCover)
        parcel.writeString(fullCoverWebP)
        parcel.writeString(pic)
        parcel.writeSerializable(createdAt)
        parcel.writeString(stream)
        parcel.writeInt(duration)
        parcel.writeString(stringColor)
        parcel.writeString(googlePlaceId)
        parcel.writeString(locationName)
        if (cameraType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(cameraType.name)
        }
        parcel.writeInt(if (isSensitiveContent) 1 else 0)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Media> = object : Parcelable.Creator<Media> {

            // The arguments follow the constructor's order, which matches the write order.
            // stringColor is asserted non-null because writeToParcel always writes a non-null
            // color.
            override fun createFromParcel(parcel: Parcel): Media {
                return Media(parcel.readLong(),
                        if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else Orientation.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        Status.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as ZonedDateTime,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else CameraType.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt()
                )
            }

            // Parcelable.Creator requires this array factory, and every slot starts as null.
            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * A null orientation falls back to portrait.
 */
fun Media.Orientation?.orDefault(): Media.Orientation {
    return this ?: Media.Orientation.Portrait
}
