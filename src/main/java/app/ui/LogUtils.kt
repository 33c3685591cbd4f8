/*
 * Logging facade that writes each message to LogOutput and to InstabugLog at the matching level. A
 * few core methods do the writing and the rest are aliases that only forward to them, so a change
 * to a core method applies to all of its aliases. Only logInfo and v let the caller keep a message
 * out of Instabug.
 */
package app.ui

import com.instabug.library.logging.InstabugLog
import logging.LogOutput

class Logger {

    companion object {

        fun logError(errorMsg: String) {
            LogOutput.error(errorMsg)
            InstabugLog.e(errorMsg)
        }

        /**
         * Instabug receives only the throwable's message, which may be null, while LogOutput gets
         * the whole throwable.
         */
        fun logThrowable(throwable: Throwable) {
            LogOutput.exception(throwable)
            InstabugLog.e(throwable.message)
        }

        fun logThrowableWithMessage(throwable: Throwable, errorMsg: String) {
            // errorMsg goes only to LogOutput; Instabug still gets only the throwable's message.
            LogOutput.exceptionWithMessage(throwable, errorMsg)
            InstabugLog.e(throwable.message)
        }

        fun logInfo(message: String, logToInstaBug: Boolean = true) {
            LogOutput.info(message)

            // Passing false for logToInstaBug keeps the message in LogOutput only.
            if (logToInstaBug)
                InstabugLog.i(message)
        }

        fun v(message: String?, logToInstaBug: Boolean = true) {
            LogOutput.verbose(message)

            if (logToInstaBug)
                InstabugLog.v(message)
        }

        /**
         * log and logDebug write the same output at debug level.
         */
        fun log(message: String) {
            LogOutput.debug(message)
            InstabugLog.d(message)
        }

        fun logDebug(message: String) {
            LogOutput.debug(message)
            InstabugLog.d(message)
        }

        fun logWarning(message: String?) {
            LogOutput.warning(message)
            InstabugLog.w(message)
        }

        fun logVerbose(message: String?) = v(message)

        fun logMessage(message: String) = log(message)

        fun logException(throwable: Throwable, errorMsg: String) = logThrowableWithMessage(throwable, errorMsg)

        fun logError(throwable: Throwable) = logThrowable(throwable)

        fun logError(throwable: Throwable, errorMsg: String) = logThrowableWithMessage(throwable, errorMsg)

        fun e(errorMsg: String) = logError(errorMsg)

        fun e(throwable: Throwable) = logThrowable(throwable)

        fun e(throwable: Throwable, errorMsg: String) = logThrowableWithMessage(throwable, errorMsg)

        fun error(t: Throwable, message: String) = logThrowableWithMessage(t, message)

        fun i(message: String) = logInfo(message)

        fun warn(message: String) = logWarning(message)

        fun debug(message: String) = logDebug(message)
    }
}
