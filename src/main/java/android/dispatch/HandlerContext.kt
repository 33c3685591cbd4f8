/*
 * Coroutine dispatcher that runs work on an Android Handler. Work is posted to the handler, or run
 * in place by the immediate variant when already on its looper. Delays use postDelayed, and
 * cancelling a waiting coroutine removes its posted runnable. If the handler rejects a post, the
 * coroutine's context is cancelled and the block is sent to Dispatchers.IO instead.
 */
package android.dispatch

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.NonDisposableHandle
import kotlinx.coroutines.cancel

/**
 * Dispatches coroutines through [handler]. The immediate variant runs in place when already on the
 * handler's looper.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {

    /**
     * The public constructor always builds the posting variant; the immediate one is reached only
     * through immediate.
     */
    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    @Volatile
    private var _immediate: HandlerContext? = if (invokeImmediately) this else null

    /**
     * A posting context builds its immediate twin here during construction; the twin's _immediate
     * is itself, so its immediate returns that same object.
     */
    override val immediate: HandlerContext = _immediate
        ?: HandlerContext(handler, name, true).also { _immediate = it }

    /**
     * The posting variant always dispatches; the immediate one dispatches only when called off the
     * handler's looper.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // post returns false when the handler's looper is quitting, which sends the block to
        // cancelOnRejection.
        if (!handler.post(block)) cancelOnRejection(context, block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // resumeUndispatched continues the coroutine on the handler thread directly, without a
        // second dispatch.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // Example: a delay of Long.MAX_VALUE is capped to about 4.6e18 ms, so uptime plus delay
        // still fits in a Long.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            // Cancelling the delay removes the pending runnable, so it never resumes a cancelled
            // continuation.
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            cancelOnRejection(continuation.context, block)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        if (handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))) {
            return DisposableHandle { handler.removeCallbacks(block) }
        }
        cancelOnRejection(context, block)
        return NonDisposableHandle
    }

    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        // The context is cancelled first and the block still runs on IO, so the coroutine can
        // complete as cancelled rather than never running again.
        context.cancel(CancellationException("The task was rejected, the handler underlying the dispatcher '$this' was closed"))
        Dispatchers.IO.dispatch(context, block)
    }

    override fun toString(): String = name ?: handler.toString()

    /**
     * Equality and hash rest on the handler alone, so the posting and immediate variants of one
     * handler are equal.
     */
    override fun equals(other: Any?): Boolean = other is HandlerContext && other.handler == handler

    override fun hashCode(): Int = System.identityHashCode(handler)

    private companion object {
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
