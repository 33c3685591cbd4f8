/*
 * Runs the native crash handler as the crash reporting feature state and SDK sessions change.
 * NDKCrashPlugin drives it through onSdkEnabled, onSdkDisabled, onSleep and onSessionStarted.
 * onSdkEnabled subscribes to the state change streams and calls updateState, which acts only when
 * the provider's state differs from the cached state field. On enabling, it loads the native
 * library, registers the handler and points native code at a per-session directory under the
 * attachments "ndk" folder, with a fresh snapshot capturer. The sessionId, snapshotCapturer and
 * disposable fields are shared by these entry points and the executors they post to.
 */
package com.instabug.ndkcrash;

import android.content.Context;
import android.os.Build;

import com.instabug.crash.eventbus.NDKCrashReportingFeatureStateChange;
import com.instabug.library.Feature;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.eventbus.InstabugStateEventBus;
import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEventSubscriber;
import com.instabug.library.internal.storage.AttachmentManager;
import com.instabug.library.model.common.Session;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import di.ServiceLocator;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.ScheduledFuture;

import ndk.CrashReportingStateHandler;
import ndk.NDKCrashManager;
import ndk.PermissionRequester;
import ndk.SDKCoreEventHandler;
import ndk.StateChangeHandler;

import snapshot.NDKSnapshotCapturer;
import snapshot.NDKSnapshotCapturerImpl;

@SuppressFBWarnings(value = "IS2_INCONSISTENT_SYNC")
public class NDKCrashManagerImpl implements NDKCrashManager {

    private static final String TAG = "Instabug-NDKCrashReporting";

    /**
     * Set once System.loadLibrary succeeds, either here or in loadLibrary; it stays false after an
     * UnsatisfiedLinkError, so loadLibrary tries again.
     */
    public static boolean libraryLoaded;

    static {
        try {
            // A load failure is logged rather than thrown, so the class still initializes; the
            // native methods then throw UnsatisfiedLinkError, which their callers in this class
            // catch.
            System.loadLibrary("ibg-ndk-crash-lib");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            InstabugSDKLogger.e(TAG, e.toString());
        }
    }

    /**
     * Makes repeated onSdkEnabled calls no-ops until onSdkDisabled resets it.
     */
    public boolean started = false;
    /**
     * Root of the per-session directories; it stays null without a context or attachment
     * directory, and then updateSessionDirectory does nothing.
     */
    public String crashDirectory;
    public NDKSnapshotCapturer snapshotCapturer;

    /**
     * A non-null value marks a live lifecycle subscription; subscribeEvents checks for null, and
     * onSleep disposes and nulls both so the next session subscribes again.
     */
    public Disposable activityDisposable;
    public Disposable fragmentDisposable;
    /**
     * Holds the state change, core event and permission subscriptions; it is created lazily and
     * disposed and nulled by onSdkDisabled.
     */
    public CompositeDisposable disposables;

    /**
     * The last state this manager acted on; comparing it with the provider's state limits
     * updateState to transitions.
     */
    public Feature.State state = Feature.State.DISABLED;
    public String sessionId;

    public NDKCrashManagerImpl() {
        Context context = ServiceLocator.getContext();
        if (context != null) {
            File crashesDirectory = AttachmentManager.getAttachmentDirectory(context);
            if (crashesDirectory != null) {
                // For example, an attachment directory "/x/attachments" gives
                // "/x/attachments/ndk".
                crashDirectory = crashesDirectory.getAbsolutePath() + "/ndk";
            }
        }
    }

    /**
     * Unregisters the NDK crash handler and disposes the SDK event subscriptions.
     */
    @Override
    public void onSdkDisabled() {
        // Cleared first so a later onSdkEnabled subscribes again.
        started = false;

        // Only unregisters the handler; sessionId and snapshotCapturer are left as they are.
        if (isFeatureEnabled()) {
            try {
                unregisterNDKCrashHandler();
            } catch (UnsatisfiedLinkError e) {
                InstabugSDKLogger.e(TAG, e.toString());
            }
            // Reset so the updateState call from onSdkEnabled registers the handler again.
            state = Feature.State.DISABLED;
        }
        // A disposed CompositeDisposable disposes anything added to it later, so it is nulled here
        // and rebuilt by onSdkEnabled.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }

    }

    /**
     * Will update the feature's internal state based on the feature availability.
     */
    @Override
    public void onSdkEnabled() {
        if (!started) {
            started = true;
            InstabugSDKLogger.d(TAG, "onSDKStarted");
            if (disposables == null || disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
            disposables.add(
                    NDKCrashReportingFeatureStateChange.getInstance()
                            .getEventObservable()
                            .d0(new CrashReportingStateHandler(this))
            );
            disposables.add(SDKCoreEventSubscriber.subscribe(new SDKCoreEventHandler(this)));
            disposables.add(InstabugStateEventBus.getInstance().subscribe(new StateChangeHandler(this)));

            // Applies the current feature state now instead of waiting for the first state change
            // event.
            updateState();
        }
    }

    /**
     * "sleep" will be called when SDK goes to background mode and here we can clean any state/data
     * we need to.
     */
    @Override
    public void onSleep() {
        // With sessionId null, the next updateSessionDirectory reads the running session, unless
        // onSessionStarted supplies an id first.
        sessionId = null;
        if (activityDisposable != null && !activityDisposable.isDisposed()) {
            activityDisposable.dispose();
            activityDisposable = null;
        }
        if (fragmentDisposable != null && !fragmentDisposable.isDisposed()) {
            fragmentDisposable.dispose();
            fragmentDisposable = null;
        }
        // The capturer is read into a local before the null check, so updateState nulling the
        // field between the check and the call cannot cause a NullPointerException.
        ServiceLocator.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (isFeatureEnabled()) {
                    NDKSnapshotCapturer capturer = snapshotCapturer;
                    if (capturer != null) {
                        ((NDKSnapshotCapturerImpl) capturer).onSleep();
                    }
                }
            }
        });
    }

    /**
     * With the provider ENABLED and state DISABLED it runs the enable path; with the provider
     * DISABLED and state ENABLED it runs the disable path; when the two match it does nothing.
     */
    public final synchronized void updateState() {
        if (isFeatureEnabled()) {
            if (state != Feature.State.ENABLED) {
                state = Feature.State.ENABLED;
                InstabugSDKLogger.d(TAG, "ndk crash reporting is enabled");
                // Retries the native library load in case the static initializer failed.
                loadLibrary();

                // Register NDK crash signal handler
                if (ServiceLocator.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP) {
                    // Below API 21 the handler is not registered, but the session directory and
                    // capturer set-up below still run.
                    InstabugSDKLogger.e(TAG, "NDK crash reporting is supported from API level 21.");
                } else {
                    try {
                        // The debug flag is passed to native code before the handler is
                        // registered.
                        setDebugEnabled(ServiceLocator.getSettingsManager().isDebugEnabled());
                    } catch (UnsatisfiedLinkError e) {
                        InstabugSDKLogger.e(TAG, e.toString());
                    }
                    if (disposables == null || disposables.isDisposed()) {
                        disposables = new CompositeDisposable();
                    }
                    // Added to the shared composite, so onSdkDisabled disposes this subscription
                    // too.
                    disposables.add(ServiceLocator.getEventBus()
                            .subscribe(new PermissionRequester(this)));

                    try {
                        registerNDKCrashHandler();
                    } catch (UnsatisfiedLinkError e) {
                        InstabugSDKLogger.e(TAG, e.toString());
                    }
                }
                // If session is running, get current session and update feature crash directory
                updateSessionDirectory();
                // Lifecycle events are subscribed only once a session id is known, either from
                // before or from updateSessionDirectory.
                if (sessionId != null) {
                    subscribeEvents();
                }
            }
        } else if (state != Feature.State.DISABLED) {
            state = Feature.State.DISABLED;
            InstabugSDKLogger.d(TAG, "ndk crash reporting is disabled");
            loadLibrary();
            try {
                unregisterNDKCrashHandler();
            } catch (UnsatisfiedLinkError e) {
                InstabugSDKLogger.e(TAG, e.toString());
            }
            // stop snapshot capture
            if (snapshotCapturer != null) {
                NDKSnapshotCapturerImpl capturer = (NDKSnapshotCapturerImpl) snapshotCapturer;
                InstabugSDKLogger.v(TAG, "Stop NDK periodic snapshot capture");
                // The capturer is marked stopped before it is cancelled; nulling the field makes
                // onSleep skip it and keeps updateSessionDirectory from stopping it again.
                capturer.stopped = true;
                capturer.cancelCapture();
                ((NDKSnapshotCapturerImpl) snapshotCapturer).setSessionDirectory(null);
                snapshotCapturer = null;
            }
            // Lifecycle subscriptions are not disposed on this path; only sessionId is cleared.
            ServiceLocator.getCrashDirectoryManager().onFeatureDisabled(crashDirectory);
            ServiceLocator.getFeatureDisabledHandler().onFeatureDisabled();
            sessionId = null;
        }
    }

    public final boolean isFeatureEnabled() {
        // The provider's state is the source of truth; the state field only records what was last
        // applied.
        return ServiceLocator.getFeatureStateProvider().getState() == Feature.State.ENABLED;
    }

    public final void loadLibrary() {
        // Does nothing once the library is loaded; errors and exceptions are both logged and
        // swallowed.
        if (!libraryLoaded) {
            try {
                System.loadLibrary("ibg-ndk-crash-lib");
                libraryLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                InstabugSDKLogger.e(TAG, e.toString());
            } catch (Exception e) {
                InstabugSDKLogger.e(TAG, e.toString());
            }
        }
    }

    /**
     * Subscribe to activity/fragment lifecycle events since active session
     */
    public final void subscribeEvents() {
        // The null checks prevent double subscription when both updateState and onSessionStarted
        // call this.
        if (activityDisposable == null) {
            activityDisposable = ServiceLocator.getActivityEvents().subscribe(new ActivityEventHandler(this));
        }
        if (fragmentDisposable == null) {
            fragmentDisposable = ServiceLocator.getFragmentEvents().subscribe(new FragmentEventHandler(this));
        }
    }

    /**
     * Creates the crash directory of the running session, passes it to the native crash handler
     * and restarts the snapshot capturer for it.
     */
    public final void updateSessionDirectory() {
        if (crashDirectory != null) {
            // An id already set by onSessionStarted is kept; otherwise the running session is
            // used, and if there is none nothing below runs.
            if (sessionId == null) {
                Session session = InstabugCore.getRunningSession();
                if (session != null) {
                    sessionId = session.getId();
                }
            }

            if (sessionId != null) {
                // For example, "/x/attachments/ndk" with session "abc" gives
                // "/x/attachments/ndk/abc".
                String sessionDirectory = crashDirectory + "/" + sessionId;
                File sessionDir = new File(sessionDirectory);
                if (!sessionDir.exists()) {
                    if (sessionDir.mkdirs()) {
                        InstabugSDKLogger.d(TAG, "Path created: " + sessionDirectory);
                    } else {
                        // A failed mkdirs is only logged; the path is still passed to native code
                        // below.
                        InstabugSDKLogger.e(TAG, "Couldn't create path: " + sessionDirectory);
                    }
                }
                try {
                    setCrashDirectory(sessionDirectory);
                } catch (UnsatisfiedLinkError e) {
                    InstabugSDKLogger.e(TAG, e.toString());
                }
                // Restart snapshot capture
                if (snapshotCapturer != null) {
                    NDKSnapshotCapturerImpl previousCapturer = (NDKSnapshotCapturerImpl) snapshotCapturer;
                    InstabugSDKLogger.v(TAG, "Stop NDK periodic snapshot capture");
                    previousCapturer.stopped = true;
                    previousCapturer.cancelCapture();
                }
                snapshotCapturer = ServiceLocator.getSnapshotCapturer();
                ((NDKSnapshotCapturerImpl) snapshotCapturer).setSessionDirectory(sessionDirectory);
                NDKSnapshotCapturerImpl capturer = (NDKSnapshotCapturerImpl) snapshotCapturer;
                ScheduledFuture<?> scheduledFuture = capturer.scheduledFuture;
                // A capturer whose scheduled future is still live is not started a second time.
                if (scheduledFuture == null || scheduledFuture.isCancelled()) {
                    InstabugSDKLogger.v(TAG, "Start NDK periodic snapshot capture");
                    capturer.startCapture();
                }
            }
        }
    }

    /**
     * Updates the active session and, when the feature is enabled, its crash directory.
     *
     * @param sessionId The active session id
     */
    @Override
    public void onSessionStarted(final String sessionId) {
        // Set the running session to the active
        this.sessionId = sessionId;
        // The session id is stored whether or not the feature is enabled; subscribeEvents runs on
        // the calling thread, possibly before the posted directory work.
        if (isFeatureEnabled()) {
            PoolProvider.getSyncExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    InstabugSDKLogger.d(TAG, "Session started with id " + sessionId);
                    updateSessionDirectory();
                    // Runs after updateSessionDirectory, so the session directory exists before
                    // the managers are notified.
                    ServiceLocator.getSessionDirectoryManager().onSessionStarted(crashDirectory, sessionId);

                    ServiceLocator.getSessionStartHandler().onSessionStarted();
                }
            });

            subscribeEvents();
        }
    }

    /**
     * Each call to these native methods in this class catches UnsatisfiedLinkError, which they
     * throw when the library is not loaded.
     */
    public static native void registerNDKCrashHandler();

    public static native void unregisterNDKCrashHandler();

    public static native void setCrashDirectory(String path);

    public static native void setDebugEnabled(boolean enabled);
}
