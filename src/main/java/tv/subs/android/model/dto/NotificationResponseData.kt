package tv.subs.android.model.dto

import n8.c_2
import tv.subs.android.room.entity.Notification

data class NotificationResponseData(
        @c_2("notifications") val notifications : List<Notification>,
        @c_2("totalUnseen") val totalUnseen : Int? = 0
)
