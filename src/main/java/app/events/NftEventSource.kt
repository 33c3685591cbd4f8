package app.events

import rx.e_2
import tv.subs.android.model.notification.NftCreatedEvent
import tv.subs.android.model.notification.NftPurchasedEvent

/**
 * NftEventSource
 * Event stream for NFT-related events.
 */
interface NftEventSource {
    /** Emits when a new NFT is created */
    fun observeNftCreated(): e_2<NftCreatedEvent>

    /** Emits when an NFT is purchased */
    fun observeNftPurchased(): e_2<NftPurchasedEvent>
}
