package app.di2

import tv.subs.android.AppLifecycleService
import tv.subs.android.service.EventTracker

/**
 * EventTracker is resolved by class alone and fixed at construction of AppLifecycleService.
 */
object AppLifecycleServiceFactory: Function2<jj.a_2, gj.a_2, AppLifecycleService> {
    override fun invoke(p1: jj.a_2, p2: gj.a_2): AppLifecycleService =
        AppLifecycleService(
            p1.c(EventTracker::class, null, null)
        )

}
