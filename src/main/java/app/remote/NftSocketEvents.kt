/*
 * Adapts a SocketEventSource to NftEventSource, returning its created and purchased NFT streams
 * unchanged.
 */
package app.remote

import app.events.NftEventSource
import app.events.SocketEventSource
import rx.Observable
import tv.subs.android.model.notification.NftCreatedEvent
import tv.subs.android.model.notification.NftPurchasedEvent

class NftSocketEvents(
        private val socketService: SocketEventSource
): NftEventSource {

    override fun observeNftCreated(): Observable<NftCreatedEvent> =
            socketService.nftCreated()

    override fun observeNftPurchased(): Observable<NftPurchasedEvent> =
            socketService.nftPurchased()

}
