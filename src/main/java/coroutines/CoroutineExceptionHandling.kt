package coroutines

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Loaded once, when this file initializes, using the handler class's loader; later registrations
 * are not picked up.
 */
private val handlers: List<CoroutineExceptionHandler> =
    ServiceLoader.load(
        CoroutineExceptionHandler::class.java,
        CoroutineExceptionHandler::class.java.classLoader
    ).iterator().asSequence().toList()

/**
 * Handles uncaught [exception] in the given [context].
 * * Every [CoroutineExceptionHandler] found through [ServiceLoader] is notified
 * * if such a handler throws, its failure is passed to the current thread's
 *   uncaught exception handler and the remaining handlers are still invoked
 * * finally the exception is passed to the current thread's uncaught exception handler
 */
public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in handlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {

            // A throwing handler is reported with the original exception attached, and the loop
            // continues with the next handler.
            Thread.currentThread().let { thread ->

                thread.uncaughtExceptionHandler.uncaughtException(
                    thread,
                    exception.withHandlerFailure(t)
                )

            }

        }
    }
    // Reached even with no service handlers, so the thread handler always receives the exception.
    Thread.currentThread().let { thread ->

        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)

    }

}

private fun Throwable.withHandlerFailure(handlerFailure: Throwable): Throwable =
    if (this === handlerFailure) this
    else RuntimeException("Exception while trying to handle coroutine exception", handlerFailure)
        .apply { addSuppressed(this@withHandlerFailure) }
