package app.ui

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable as V2Observable
import io.reactivex.Scheduler as V2Scheduler
import io.reactivex.Single as V2Single
import io.reactivex.schedulers.Schedulers as V2Schedulers
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * The work runs on the io scheduler and its results are delivered on the main thread.
 */
fun <T> Observable<T>.asAndroidIoTask(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.asAndroidIoTask(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.asAndroidIoTask(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.ioToMainObservable(): Observable<T> = asAndroidIoTask()

fun Completable.ioToMainCompletable(): Completable = asAndroidIoTask()

fun <T> ioToMainMaybe(single: Single<T>): Single<T> = single.asAndroidIoTask()

/**
 * Both the work and its results stay on the io scheduler, for callers that never touch views.
 */
fun <T> Observable<T>.ioToIoObservable(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun <T> Single<T>.ioToIo(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun Completable.ioToIoSingle(): Completable =
    subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

fun <T> Observable<T>.asIoBackgroundTask(): Observable<T> = ioToIoObservable()

fun Completable.asIoBackgroundTask(): Completable = ioToIoSingle()

fun <T> Observable<T>.computationToComputationObservable(): Observable<T> =
    subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())

fun <T> Observable<T>.computationToMainObservable(): Observable<T> =
    subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

fun Completable.computationToMainSingle(): Completable =
    subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

private val v2MainThread: V2Scheduler by lazy {
    val handler = Handler(Looper.getMainLooper())
    V2Schedulers.from { handler.post(it) }
}

fun <T> V2Observable<T>.computationToMainTask(): V2Observable<T> =
    subscribeOn(V2Schedulers.computation()).observeOn(v2MainThread)

/**
 * A null result, as an empty response body gives, becomes an empty list.
 */
fun <T> Observable<out List<T>?>.handleEmptyResult(): Observable<List<T>> = map { it ?: emptyList() }

/**
 * An error ends the stream quietly instead of reaching the subscriber.
 */
fun <T> Observable<T>.onErrorEmpty(): Observable<T> = onErrorResumeNext(Observable.empty())

/**
 * Subscribes to the observables one after another and emits each one's items as one list, in
 * the list's order.
 */
fun <T> List<Observable<T>>.sequenceObservable(): Observable<List<T>> =
    Observable.concat(Observable.from(this)).toList()

fun Subscription.addTo(subscriptions: CompositeSubscription): Subscription {
    subscriptions.add(this)
    return this
}

/**
 * The RxJava 2 copy subscribes to this observable on subscription and unsubscribes when
 * disposed. RxJava 2 forbids null items, so a null item ends the stream with an error.
 */
fun <T> Observable<T>.asV2Observable(): V2Observable<T> = V2Observable.create { emitter ->
    val subscription = subscribe(
        { item -> emitter.onNext(item) },
        { error -> emitter.tryOnError(error) },
        { emitter.onComplete() }
    )
    emitter.setCancellable { subscription.unsubscribe() }
}

fun <T> Observable<T>.toV2Observable2(): V2Observable<T> = asV2Observable()

fun <T> Single<T>.asV2Single(): V2Single<T> = V2Single.create { emitter ->
    val subscription = subscribe(
        { item -> emitter.onSuccess(item) },
        { error -> emitter.tryOnError(error) }
    )
    emitter.setCancellable { subscription.unsubscribe() }
}
