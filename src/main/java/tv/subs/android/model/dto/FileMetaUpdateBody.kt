/*
 * Holds a file's metadata (MIME type, size, dimensions, camera type, orientation) for JSON through
 * Gson and for Parcel transport.
 */
package tv.subs.android.model.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import tv.subs.android.model.CameraType
import tv.subs.android.model.Media

/**
 * mime defaults to video/mp4, and width and height default to 0, which Gson writes as 0 rather
 * than leaving out.
 */
@Parcelize
data class FileMetaUpdateBody(
    @SerializedName("mime")
    val mime: String = "video/mp4",

    @SerializedName("size")
    val size: String,

    @SerializedName("width")
    val width: Int = 0,

    @SerializedName("height")
    val height: Int = 0,

    @SerializedName("camera_type")
    val cameraType: CameraType,

    @SerializedName("orientation")
    val orientation: Media.Orientation
) : Parcelable
