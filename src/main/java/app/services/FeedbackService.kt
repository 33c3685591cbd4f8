package app.services

import tv.subs.android.model.Post

interface FeedbackService {

    fun startTracking(currentUpDownloadedCall: () -> ViewTrackingEvent?)

    fun stopTracking()

    class ViewTrackingEvent(val post: Post, val mediaId: Long, val isActive: Boolean)
}
