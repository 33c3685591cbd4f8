/*
 * Wraps notifications with a nullable unseen count, which defaults to 0 when the constructor omits
 * it.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.room.entity.Notification

data class NotificationResponseData(
        @SerializedName("notifications") val notifications : List<Notification>,
        @SerializedName("totalUnseen") val totalUnseen : Int? = 0
)
