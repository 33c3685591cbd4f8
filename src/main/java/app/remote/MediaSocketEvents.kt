/*
 * Adapts a SocketEventSource to MediaEventSource. The three observe methods return the source's
 * created, deleted and modified media streams unchanged, with no filtering or mapping.
 */
package app.remote

import app.events.MediaEventSource
import app.events.SocketEventSource
import rx.Observable
import tv.subs.android.model.notification.MediaCreatedEvent
import tv.subs.android.model.notification.MediaDeletedEvent
import tv.subs.android.model.notification.MediaModifiedEvent

class MediaSocketEvents(
        private val socketService: SocketEventSource
): MediaEventSource {

    override fun observeMediaCreated(): Observable<MediaCreatedEvent> =
            socketService.mediaCreated()

    override fun observeMediaDeleted(): Observable<MediaDeletedEvent> =
            socketService.mediaDeleted()

    override fun observeMediaModified(): Observable<MediaModifiedEvent> =
            socketService.mediaModified()

}
