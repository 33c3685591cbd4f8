/*
 * Thin logcat wrappers: each method picks a priority and writes under the one TAG, and the
 * exception variants also pass the throwable so its stack trace is logged.
 */
package logging

import android.util.Log

/**
 * Writes every message to logcat under one tag. Null messages are written as "null".
 */
object LogOutput {

    private const val TAG = "Subs"

    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    fun exception(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    /**
     * The message goes to Log.e as given, without toString.
     */
    fun exceptionWithMessage(throwable: Throwable, message: String?) {
        Log.e(TAG, message, throwable)
    }

    fun warning(message: String?) {
        Log.w(TAG, message.toString())
    }

    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    fun verbose(message: String?) {
        Log.v(TAG, message.toString())
    }
}
