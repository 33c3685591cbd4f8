/*
 * Converts an RxJava 2 ObservableSource into a cold Flow, and each collection subscribes once.
 * ObserverBridge forwards items, completion and errors into the callbackFlow channel. The bridge
 * and the flow share an AtomicReference that holds the subscription, so closing the flow disposes
 * it.
 */
package app.flow2

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import io.reactivex.ObservableSource
import io.reactivex.Observer
import java.util.concurrent.atomic.AtomicReference

fun <T> asFlow(source: ObservableSource<T>): Flow<T> =
    callbackFlow {
        val reference = AtomicReference<Disposable?>()
        source.subscribe(ObserverBridge(this, reference))
        // Storing an already-disposed marker means a subscription that arrives after cancellation
        // fails compareAndSet in onSubscribe and is disposed at once.
        awaitClose { reference.getAndSet(Disposables.disposed())?.dispose() }
    }

internal class ObserverBridge<T>(
    private val producer: ProducerScope<T>,
    private val reference: AtomicReference<Disposable?>
) : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        if (!reference.compareAndSet(null, d)) d.dispose()
    }

    override fun onComplete() {
        producer.close()
    }

    override fun onError(e: Throwable) {
        producer.close(e)
    }

    override fun onNext(it: T) {
        // trySendBlocking blocks the Rx emitting thread while the channel buffer is full.
        producer.trySendBlocking(it)
    }
}
