package app.logging

/**
 * Declared from the most to the least verbose, so a lower level lets more messages through.
 * NONE lets nothing through.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
