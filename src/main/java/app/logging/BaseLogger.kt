/*
 * Defines a level-filtered logger whose subclasses supply only the output step. Every public call
 * checks the configured level against the message's level with <=, and only a passing message
 * reaches the abstract write.
 */
package app.logging

import app.logging.LogLevel.DEBUG
import app.logging.LogLevel.ERROR
import app.logging.LogLevel.INFO

abstract class BaseLogger(
    private var level: LogLevel
) {

    private fun isLoggable(targetLevel: LogLevel): Boolean = level <= targetLevel

    private fun log(targetLevel: LogLevel, msg: String) {
        if (isLoggable(targetLevel)) {
            write(targetLevel, msg)
        }
    }

    abstract fun write(level: LogLevel, msg: String)

    fun error(msg: String) {
        log(ERROR, msg)
    }

    fun info(msg: String) =
        log(INFO, msg)

    fun debug(msg: String) =
        log(DEBUG, msg)

    fun isEnabled(targetLevel: LogLevel): Boolean = level <= targetLevel

    /**
     * The message lambda runs only when the level is enabled, so a costly message is never built
     * when it would be dropped.
     */
    fun logLazy(level: LogLevel, msg: () -> String) {
        if (isEnabled(level)) {
            log(level, msg())
        }
    }
}
