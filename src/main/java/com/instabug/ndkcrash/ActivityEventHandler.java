/*
 * Forwards each activity lifecycle event from the stream that NDKCrashManagerImpl.subscribeEvents
 * subscribes to, together with this handler, to an ActivityEventTask run on the ServiceLocator
 * executor.
 */
package com.instabug.ndkcrash;

import callbacks.EventConsumer;

import com.instabug.library.tracking.ActivityLifeCycleEvent;

import di.ServiceLocator;

import ndk.ActivityEventTask;

public class ActivityEventHandler implements EventConsumer {

    public final NDKCrashManagerImpl manager;

    public ActivityEventHandler(NDKCrashManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object value) throws Exception {
        // Any value that is not an ActivityLifeCycleEvent fails here with ClassCastException.
        final ActivityLifeCycleEvent event = (ActivityLifeCycleEvent) value;
        ServiceLocator.getExecutor().execute(new ActivityEventTask(this, event));
    }
}
