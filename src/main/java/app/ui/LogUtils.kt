package app.ui

import com.instabug.library.logging.InstabugLog
import logging.LogOutput

/**
 * Every method writes to LogOutput. Instabug also gets a copy unless logToInstaBug is false.
 */
class Logger {

    companion object {

        fun logError(errorMsg: String) {
            LogOutput.error(errorMsg)
            InstabugLog.e(errorMsg)
        }

        fun logThrowable(throwable: Throwable) {
            LogOutput.exception(throwable)
            // Instabug receives only the message, which may be null, not the stack trace.
            InstabugLog.e(throwable.message)
        }

        fun logThrowableWithMessage(throwable: Throwable, errorMsg: String) {
            LogOutput.exceptionWithMessage(throwable, errorMsg)
            InstabugLog.e(throwable.message)
        }

        fun logInfo(message: String, logToInstaBug: Boolean = true) {
            LogOutput.info(message)

            if (logToInstaBug)
                InstabugLog.i(message)
        }

        fun v(message: String?, logToInstaBug: Boolean = true) {
            LogOutput.verbose(message)

            if (logToInstaBug)
                InstabugLog.v(message)
        }
    }
}
