package coroutines

import je.a2_2
import je.j0_2
import je.p2_2
import je.t_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.c0_2
import kotlinx.coroutines.internal.w_2
import kotlinx.coroutines.internal.x_2

/**
 * Starts an undispatched coroutine which catches exception that
 * occur on initialization and redirects them to the coroutine's
 * completion.
 */
public fun <T> startUndispatched(
    suspension: suspend () -> T,
    completion: Continuation<T>
): Unit {
    // Every resume below uses the probed completion, so installed coroutine debug probes observe
    // this coroutine.
    val probedCompletion = probeCoroutineCreated(completion)
    val result = try {
        val coroutineContext = completion.context
        // The returned value is handed back in the finally block. It is restored whether the block
        // returns, suspends or throws.
        val oldValue = c0_2.c(coroutineContext, null)
        try {
            // Runs the block right away on the current thread without dispatching. It returns
            // COROUTINE_SUSPENDED if the block suspended.
            suspension.startCoroutineUninterceptedOrReturn(probedCompletion)
        } finally {
            c0_2.a(coroutineContext, oldValue)
        }
    } catch (e: Throwable) {

        // The early return keeps completion from being resumed a second time below.
        probedCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later. Only an immediate result is delivered
    // here.
    if (result !== COROUTINE_SUSPENDED)
        probedCompletion.resumeWith(Result.success(result as T))
}

/**
 * Starts an undispatched coroutine which catches exception that
 * occur on initialization and redirects them to the coroutine's
 * completion.
 */
public fun <R, T> startUndispatchedWithReceiver(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val probedCompletion = probeCoroutineCreated(completion)
    // Same flow as startUndispatched, with receiver as the block's receiver.
    val result = try {
        val context = completion.context
        val oldValue = c0_2.c(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, probedCompletion) // <-- where the block is excuted.
        } finally {
            c0_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        probedCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED)
        probedCompletion.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] undispatched in [coroutine] and returns its result, or
 * [COROUTINE_SUSPENDED] when it did not complete right away.
 */
@Suppress("UNCHECKED_CAST")
public fun <T, R> undispatchedResult(
    coroutine: w_2<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    coroutine.E0()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // A thrown exception is wrapped in t_2 so it goes through the same state handling as a
        // returned value.
        t_2(e)
    }
    // The block suspended, so its result reaches the caller later through coroutine.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.g0(result)
    // An a2_2.b state from g0 is also reported as suspended.
    if (state === a2_2.b) return COROUTINE_SUSPENDED
    // A t_2 state is thrown with its cause. When j0_2.d() holds and x is a CoroutineStackFrame,
    // the cause first passes through x_2.a with that frame.
    if (state is t_2) {
        val cause = state.a
        val recover = coroutine.x
        throw if (j0_2.d() && recover is CoroutineStackFrame) x_2.a(
            cause,
            recover
        ) else cause
    } else {
        // Any other state is unwrapped by a2_2.h and returned.
        return a2_2.h(state)
    }
}

/**
 * Like [undispatchedResult], but a cancellation caused by [coroutine]
 * itself is only rethrown when the block failed.
 */
public fun <T, R> undispatchedResultOrThrow(
    coroutine: w_2<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    coroutine.E0()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        t_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.g0(result)
    if (state === a2_2.b) return COROUTINE_SUSPENDED
    when (state) {
        is t_2 -> {
            val cause = state.a

            when {
                // cancellation caused by this coroutine itself
                cause is p2_2 && cause.c === coroutine -> {
                    // A cancellation caused by this coroutine is never thrown as such. The block's
                    // own exception is rethrown if it failed; otherwise its value is returned
                    // unchanged.
                    when {
                        // the block itself failed
                        result is t_2 -> {
                            val recover = coroutine.x
                            throw if (j0_2.d() && recover is CoroutineStackFrame) x_2.a(
                                result.a,
                                recover
                            ) else result.a
                        }

                        else -> return result
                    }
                }

                else -> {
                    // Any other failure is thrown as in undispatchedResult.
                    val recover = coroutine.x
                    throw if (j0_2.d() && recover is CoroutineStackFrame) x_2.a(
                        cause,
                        recover
                    ) else cause
                }
            }
        }

        else -> return a2_2.h(state)
    }
}
