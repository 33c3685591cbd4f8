package app.events

import rx.e_2
import tv.subs.android.model.notification.MediaCreatedEvent
import tv.subs.android.model.notification.MediaDeletedEvent
import tv.subs.android.model.notification.MediaModifiedEvent

/**
 * Event stream interface for media notifications.
 */
interface MediaEventSource {
    /** Emits when media is created */
    fun observeMediaCreated(): e_2<MediaCreatedEvent>
    /** Emits when media is deleted */
    fun observeMediaDeleted(): e_2<MediaDeletedEvent>
    /** Emits when media is modified */
    fun observeMediaModified(): e_2<MediaModifiedEvent>
}
