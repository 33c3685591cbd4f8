/*
 * A BaseLogger at level NONE whose write drops every message.
 */
package app.logging

import app.logging.LogLevel.NONE

class NoOpLogger: BaseLogger(NONE) {

    override fun write(level: LogLevel, msg: String) {
        // Discards every message.
    }
}
