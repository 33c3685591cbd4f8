/*
 * Runs tasks one after another on one worker thread with an unbounded queue, and returns futures
 * tagged with a caller-given id.
 */
package executor

import app.errors.MessageFailure
import app.errors.MessageThrowable
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SingleThreadExecutor : ThreadPoolExecutor(1, 1, 0L, java.util.concurrent.TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()) {
    // Rethrows message failures that would otherwise stay inside the finished task's Future
    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        // Submitted tasks report no throwable here because their Future captures it, so the future
        // itself is checked.
        if (t == null && r is Future<*>) {
            try {
                // The task has finished, so get() returns at once or throws an ExecutionException
                // wrapping the task's exception.
                r.get()
            } catch (e: Throwable) {
                if (e.cause is MessageThrowable || e.cause is MessageFailure) {
                    throw e.cause!!
                }
            }
        }
    }

    fun submitWithId(id: Int, task: Runnable): IdFuture<*> {
        // The wrapper only adds the id; cancel, get and status calls pass straight through to this
        // future.
        val f = super.submit(task)
        return TrackedFuture(f, id)
    }

    class TrackedFuture(private val future: Future<*>, private val taskId: Int) : IdFuture<Any> {
        override val id get() = taskId
        override fun cancel(mayInterruptIfRunning: Boolean) = future.cancel(mayInterruptIfRunning)
        override fun get() = future.get()
        override fun get(timeout: Long, unit: TimeUnit?) = future.get(timeout, unit)
        override fun isCancelled() = future.isCancelled
        override fun isDone() = future.isDone
    }
}
