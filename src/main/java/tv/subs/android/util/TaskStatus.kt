/*
 * Four states a task can report: finished, running, failed or cancelled.
 */
package tv.subs.android.util

enum class TaskStatus {
    FINISHED,
    RUNNING,
    FAILED,
    CANCELLED
}
