package coroutines

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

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
        val oldValue = updateThreadContext(coroutineContext, null)
        try {
            // Runs the block right away on the current thread without dispatching. It returns
            // COROUTINE_SUSPENDED if the block suspended.
            suspension.startCoroutineUninterceptedOrReturn(probedCompletion)
        } finally {
            restoreThreadContext(coroutineContext, oldValue)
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
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, probedCompletion) // <-- where the block is excuted.
        } finally {
            restoreThreadContext(context, oldValue)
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
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    coroutine.initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // A thrown exception is wrapped in CompletedExceptionally so it goes through the same state handling as a
        // returned value.
        CompletedExceptionally(e)
    }
    // The block suspended, so its result reaches the caller later through coroutine.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // A COMPLETING_WAITING_CHILDREN state from makeCompletingOnce is also reported as suspended.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A CompletedExceptionally state is thrown with its cause. When RECOVER_STACK_TRACES holds and
    // uCont is a CoroutineStackFrame, the cause first passes through recoverStackTrace with that
    // frame.
    if (state is CompletedExceptionally) {
        val cause = state.cause
        val recover = coroutine.uCont
        throw if (RECOVER_STACK_TRACES && recover is CoroutineStackFrame) recoverStackTrace(
            cause,
            recover
        ) else cause
    } else {
        // Any other state is unwrapped by unboxState and returned.
        return state.unboxState()
    }
}

/**
 * Like [undispatchedResult], but a cancellation caused by [coroutine]
 * itself is only rethrown when the block failed.
 */
public fun <T, R> undispatchedResultOrThrow(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    coroutine.initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    when (state) {
        is CompletedExceptionally -> {
            val cause = state.cause

            when {
                // cancellation caused by this coroutine itself
                cause is TimeoutCancellationException && cause.coroutine === coroutine -> {
                    // A cancellation caused by this coroutine is never thrown as such. The block's
                    // own exception is rethrown if it failed; otherwise its value is returned
                    // unchanged.
                    when {
                        // the block itself failed
                        result is CompletedExceptionally -> {
                            val recover = coroutine.uCont
                            throw if (RECOVER_STACK_TRACES && recover is CoroutineStackFrame) recoverStackTrace(
                                result.cause,
                                recover
                            ) else result.cause
                        }

                        else -> return result
                    }
                }

                else -> {
                    // Any other failure is thrown as in undispatchedResult.
                    val recover = coroutine.uCont
                    throw if (RECOVER_STACK_TRACES && recover is CoroutineStackFrame) recoverStackTrace(
                        cause,
                        recover
                    ) else cause
                }
            }
        }

        else -> return state.unboxState()
    }
}
