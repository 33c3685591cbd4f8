package services

import android.content.Context
import rx.Observable
import tv.subs.android.AppLifecycleService

/**
 * Tells whether the app is in the foreground, emitting only on changes.
 */
class AppLifecycleObserver(
    private val appLifecycleService: AppLifecycleService,
    private val context: Context
) {

    fun observeForeground(): Observable<Boolean> =
        appLifecycleService.getEvents()
            .map { it.isForeground }
            .distinctUntilChanged()
}
