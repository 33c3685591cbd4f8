package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * The active flag goes to JobSupport; context is parentContext with this coroutine replacing any
 * parent Job, and the parent stays reachable through parentContext.
 */
public abstract class CoroutineBase<in T>(
    /**
     * The context of the parent coroutine.
     */
    @JvmField protected val parentContext: CoroutineContext,
    active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScope {

    /**
     * The context of this coroutine that includes this coroutine as a [Job].
     */
    @Suppress("LeakingThis")
    public final override val context: CoroutineContext = parentContext + this

    public override val coroutineContext: CoroutineContext get() = context

    override val isActive: Boolean get() = super.isActive

    /**
     * Initializes parent job.
     */
    public fun initParentJob() {
        // For a root coroutine parentContext holds no Job, so null is passed.
        attachParent(parentContext[Job])
    }

    /** Returns "[class simple name] was cancelled" **/
    override fun cancellationExceptionMessage(): String = "$classSimpleName was cancelled"

    /**
     * Passes exceptions raised on completion to the coroutine exception handling of this context.
     */
    public final override fun handleOnCompletionException(exception: Throwable): Unit {
        reportCoroutineException(context, exception)
    }

    /** Returns the debug string, prefixed with the quoted coroutine name if the context has one. */
    override fun nameString(): String {
        val coroutineName = context.coroutineName
        // The quoted name prefix appears only when the context carries a coroutine name.
        return if (coroutineName != null)
            "\"$coroutineName\":${super.nameString()}" else super.nameString()
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected open fun onCancellation() {}

    /**
     * Called when this job had completed successfully.
     */
    protected open fun onResumeSuccess(value: T) { }

    /**
     * Called when this job had completed exceptionally with a given [exception].
     * The [handled] argument specifies whether this exception was handled.
     */
    protected open fun onResumeException(exception: Throwable, handled: Boolean) { }

    final override fun onCancellationInternal() {
        // Final, so subclasses react through onCancellation instead.
        onCancellation()
    }

    final override fun onCompletionInternal(state: Any?) {
        // Exceptional states go to onResumeException; any other final state is the result value,
        // cast unchecked to T.
        if (state is CompletedExceptionally)
            onResumeException(state.cause, state.handled)
        else
            @Suppress("UNCHECKED_CAST")
            onResumeSuccess(state as T)
    }

    /**
     * Completes execution of this with coroutine with the specified result.
     */
    public final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState())
        // Pending completion means the job is still waiting, so afterResume is skipped for now.
        if (state === COMPLETION_PENDING)
            return
        onResumeValue(state)
    }

    /**
     * Override this function to process the state reached on resume.
     */
    protected open fun onResumeValue(state: Any?) {
        afterResume(state)
    }

    /**
     * Starts this coroutine, running [block] on [receiver] in the given [start] mode.
     */
    @OptIn(InternalCoroutinesApi::class)
    public fun <R> startCoroutine(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        // The parent is attached before the block starts, so it is linked to this coroutine from
        // the first step.
        initParentJob()
        start(block, receiver, this)
    }
}
