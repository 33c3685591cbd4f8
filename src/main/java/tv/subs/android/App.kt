/*
 * Application entry point that sets up third-party libraries, starts Koin dependency injection,
 * wires the process and activity lifecycle tracker, and launches startup work off the main thread.
 * The injected fields are resolved lazily, so none of them may be read before startKoin has run.
 * Synchronous setup happens first. A one-off Rx task then calls backgroundInit. A coroutine on the
 * IO dispatcher refreshes the remote config and passes it to analytics. All coroutines started
 * here are children of one Job, which onTerminate cancels.
 */
package tv.subs.android

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.networkModule
import com.instabug.bug.BugReporting
import com.instabug.library.Instabug
import com.instabug.library.ui.onboarding.WelcomeMessage
import com.stripe.android.PaymentConfiguration
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import config.AwsConfigDownloadService
import config.AwsConfigService
import database.DatabaseModule
import app.di2.presenters
import app.di2.repositories
import app.di2.services
import app.di2.useCases
import errors.ErrorHandler
import com.facebook.drawee.backends.pipeline.Fresco
import initializer.LibraryInitializer
import io.branch.referral.Branch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import rx.Completable
import rx.plugins.RxJavaErrorHandler
import rx.plugins.RxJavaPlugins
import tv.subs.android.service.EventTracker
import app.ui.Logger as LogUtils
import app.ui.computationToMainSingle
import kotlin.coroutines.CoroutineContext

open class App : Application(), CoroutineScope {
    /**
     * Parent of every coroutine launched from this scope; cancelling it in onTerminate also
     * cancels an in-flight config refresh.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Each delegate looks up Koin on first access, so the first read must come after startKoin;
     * lifecycleService is first read only when the callbacks are registered.
     */
    private val lifecycleService: AppLifecycleService by inject()
    private val crashReporter: ErrorHandler by inject()
    private val configRepository: AwsConfigDownloadService by inject()
    private val analyticsService: EventTracker by inject()
    private val sessionManager: AwsConfigService by inject()

    override fun onCreate() {
        super.onCreate()
        LibraryInitializer.init(this)

        Instabug.Builder(this, "YOUR_INSTABUG_TOKEN").build()
        PaymentConfiguration.init(applicationContext, "YOUR_STRIPE_PUBLISHABLE_KEY")
        // Installed before Koin and the other libraries start, so an uncaught failure in the steps
        // after this is logged first.
        installExceptionHandler()

        startKoin {
            androidContext(this@App)
            modules(listOf<Module>(
                    repositories,
                    DatabaseModule.getDaos(),
                    services,
                    presenters,
                    useCases,
                    networkModule
            ))
        }

        Fresco.initialize(this)

        // Registered with both sources because the service counts activities through the activity
        // callbacks and sees process start and stop through the process lifecycle.
        registerActivityLifecycleCallbacks(lifecycleService)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleService)
        Branch.getAutoInstance(this)

        // Any exception thrown by backgroundInit reaches crashReporter; a successful completion is
        // ignored.
        Completable.fromCallable(this::backgroundInit)
                .computationToMainSingle()
                .subscribe({}, { crashReporter.handleError(it) })

        // The config is read only after refreshAwsConfig returns; if getAwsConfig yields null,
        // analytics is left without a config.
        launch {
            configRepository.refreshAwsConfig()
            sessionManager.getAwsConfig()?.run {
                analyticsService.setConfig(this)
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(lifecycleService)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleService)
        // Cancelled last, after the lifecycle listeners are detached.
        job.cancel()
    }

    /**
     * Uncaught exception handler.
     */
    private fun installExceptionHandler() {
        // The previous handler is captured before it is replaced, so the new handler can chain to
        // it; if there was none, the throwable is only logged.
        val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val handler: (Thread, Throwable) -> Unit = { thread, throwable ->
            LogUtils.log("Uncaught exception: $throwable")
            defaultExceptionHandler?.uncaughtException(thread, throwable)
        }

        RxJavaPlugins.getInstance().registerErrorHandler(object : RxJavaErrorHandler() {
            override fun handleError(e: Throwable?) {
                LogUtils.log("RxJavaPlugins Uncaught exception: $e")
                // Delegating to the base handler keeps RxJava's own handling after the log line.
                super.handleError(e)
            }
        })

        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /**
     * Runs inside Completable.fromCallable, so its failures go to the error callback in onCreate
     * rather than crashing startup.
     */
    private fun backgroundInit() {
        EmojiManager.install(GoogleEmojiProvider())
        Instabug.setWelcomeMessageState(WelcomeMessage.State.DISABLED)
        BugReporting.setOptions(4)
    }
}
