/*
 * Pairs each watching, visit and typing start or stop event with its serialized name.
 */
package tv.subs.android.service.api

enum class ActivityState(val serializedName: String) {

    WatchingStarted("watching:start"),
    WatchingStopped("watching:stop"),
    VisitStarted("visit:start"),
    VisitStopped("visit:stop"),
    StartTyping("typing:start"),
    StopTyping("typing:stop")
}
