/*
 * Starts coroutines through their dispatcher with cancellable resumption, and delivers any
 * Throwable thrown while creating or first resuming them as a failed Result to a continuation
 * instead of letting it escape to the caller.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Starters that resume coroutines in a cancellable way and pass any
 * failure thrown while starting on to a completion.
 */

public fun startCoroutineUnitCancellable(completion: Continuation<Unit>, outer: Continuation<*>) = try {
    completion.intercepted().resumeCancellableWith(Result.success(Unit))
} catch (exception: Throwable) {
    // A start failure goes to outer rather than completion, so the caller picks which continuation
    // hears of it.
    outer.resumeWith(Result.failure(exception))
}

public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    try {
        this.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (exception: Throwable) {
        completion.resumeWith(Result.failure(exception))
    }

public fun <R, T> (suspend (R) -> T).startCoroutineCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        val coroutine = this.createCoroutineUnintercepted(receiver, completion)
        // onCancellation is passed to resumeCancellableWith along with the first resume.
        coroutine.intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}
