package app.events

import rx.Observable
import tv.subs.android.model.notification.NftCreatedEvent
import tv.subs.android.model.notification.NftPurchasedEvent

/**
 * NftEventSource
 * Event stream for NFT-related events.
 */
interface NftEventSource {
    /** Emits when a new NFT is created */
    fun observeNftCreated(): Observable<NftCreatedEvent>

    /** Emits when an NFT is purchased */
    fun observeNftPurchased(): Observable<NftPurchasedEvent>
}
