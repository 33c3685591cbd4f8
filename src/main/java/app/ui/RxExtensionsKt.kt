/*
 * Fluent helpers that add an RxJava 2 disposable or an RxJava 1 subscription to a composite, so
 * they can all be released together.
 */
package app.ui

import rx.subscriptions.CompositeSubscription
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import rx.Subscription

fun Disposable.addToComposite(disposables: CompositeDisposable) {
    disposables.add(this)
}

fun Subscription.addToSubscriptions(subscriptions: CompositeSubscription) {
    subscriptions.add(this)
}
