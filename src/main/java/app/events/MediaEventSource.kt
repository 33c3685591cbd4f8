package app.events

import rx.Observable
import tv.subs.android.model.notification.MediaCreatedEvent
import tv.subs.android.model.notification.MediaDeletedEvent
import tv.subs.android.model.notification.MediaModifiedEvent

/**
 * Event stream interface for media notifications.
 */
interface MediaEventSource {
    /** Emits when media is created */
    fun observeMediaCreated(): Observable<MediaCreatedEvent>
    /** Emits when media is deleted */
    fun observeMediaDeleted(): Observable<MediaDeletedEvent>
    /** Emits when media is modified */
    fun observeMediaModified(): Observable<MediaModifiedEvent>
}
