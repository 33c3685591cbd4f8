/*
 * Connects the SDK plugin lifecycle to the NDKCrashManager from ServiceLocator. start applies the
 * current SDK enabled state and then follows later changes from InstabugStateEventBus. sleep
 * forwards to onSleep, wake reports the running session as started, and stop ends the state
 * subscription. The plugin counts as enabled whenever the CRASH_REPORTING feature is enabled.
 */
package com.instabug.ndkcrash;

import android.content.Context;

import callbacks.EventConsumer;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugState;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.eventbus.InstabugStateEventBus;
import com.instabug.library.core.plugin.Plugin;
import com.instabug.library.model.common.Session;

import di.ServiceLocator;

import io.reactivex.disposables.Disposable;

import ndk.NDKCrashManager;

public class NDKCrashPlugin extends Plugin {

    /**
     * Resolved once, when the plugin is constructed.
     */
    public final NDKCrashManager ndkCrashManager = ServiceLocator.getNdkCrashManager();
    public Disposable instabugStateDisposable;

    /**
     * States other than ENABLED and DISABLED are ignored.
     */
    private void handleSDKState(InstabugState state) {
        if (state == InstabugState.ENABLED) {
            ndkCrashManager.onSdkEnabled();
        } else if (state == InstabugState.DISABLED) {
            ndkCrashManager.onSdkDisabled();
        }
    }

    @Override
    public void start(Context context) {
        // Applies the state at start without waiting for an event from the bus.
        InstabugState currentState = Instabug.isEnabled() ? InstabugState.ENABLED : InstabugState.DISABLED;
        handleSDKState(currentState);

        instabugStateDisposable = InstabugStateEventBus.getInstance()
                .getEventObservable()
                .d0(new EventConsumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        final InstabugState state = (InstabugState) value;
                        handleSDKState(state);

                    }
                });
    }

    @Override
    public void stop() {
        // The field is not nulled, so calling stop before start, or calling it twice, does
        // nothing.
        if (instabugStateDisposable != null && !instabugStateDisposable.isDisposed()) {
            instabugStateDisposable.dispose();
        }
    }

    @Override
    public long getLastActivityTime() {
        // Always 0.
        return 0;
    }

    @Override
    public void sleep() {
        ndkCrashManager.onSleep();
    }

    @Override
    public void wake() {

        Session session = InstabugCore.getRunningSession();
        // A wake with no running session does nothing.
        if (session != null) {
            ndkCrashManager.onSessionStarted(session.getId());
        }
    }

    @Override
    public boolean isFeatureEnabled() {
        // Depends on the general CRASH_REPORTING feature, not on the feature state provider that
        // NDKCrashManagerImpl checks.
        return InstabugCore.isFeatureEnabled(Feature.CRASH_REPORTING);
    }
}
