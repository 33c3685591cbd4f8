/*
 * Tracks whether the app is in the foreground and publishes each change as an AppLifecycleEvent
 * through a BehaviorSubject, so a new subscriber immediately gets the latest state. Process start
 * and stop come from ProcessLifecycleOwner; on start it flushes analytics, and on stop it clears
 * them. A separate count of created activities emits a destroying event once the last one is
 * destroyed.
 */
package tv.subs.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import rx.Observable
import rx.subjects.BehaviorSubject
import tv.subs.android.model.notification.AppLifecycleEvent
import tv.subs.android.service.EventTracker

open class AppLifecycleService(private val analyticsService: EventTracker) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private val lifecycleSubject: BehaviorSubject<AppLifecycleEvent>
    /**
     * Goes up in onActivityCreated and down in onActivityDestroyed, so it counts activities that
     * exist, whether visible or not.
     */
    private var activeActivityCount: Int = 0

    init {
        // Seeded as background so subscribers get a defined state before the first ON_START.
        lifecycleSubject = BehaviorSubject.create(AppLifecycleEvent().apply {
            isForeground = false
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun inBackground() {
        // Analytics are cleared before the background event is emitted.
        analyticsService.clear()

        lifecycleSubject.onNext(AppLifecycleEvent().apply {
            isForeground = false
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun inForeground() {
        // Queued analytics are flushed before subscribers learn the app is in the foreground.
        analyticsService.flush()

        lifecycleSubject.onNext(AppLifecycleEvent().apply {
            isForeground = true
        })
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activeActivityCount += 1
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activeActivityCount -= 1

        // Only the transition to zero emits an event; its other fields keep the AppLifecycleEvent
        // defaults.
        if (activeActivityCount == 0) {
            lifecycleSubject.onNext(AppLifecycleEvent().apply {
                isDestroying = true
            })
        }
    }

    /**
     * asObservable hides the subject, so callers can subscribe but cannot push events.
     */
    open fun getEvents(): Observable<AppLifecycleEvent> = lifecycleSubject.asObservable()
    /**
     * True once the process lifecycle has reached CREATED or any later state.
     */
    val isLifecycleCreated: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState
                .isAtLeast(Lifecycle.State.CREATED)
}
