/*
 * Forwards each fragment lifecycle event from the stream that NDKCrashManagerImpl.subscribeEvents
 * subscribes to, together with this handler, to a FragmentEventTask run on the ServiceLocator
 * executor.
 */
package com.instabug.ndkcrash;

import callbacks.EventConsumer;

import com.instabug.library.tracking.FragmentLifeCycleEvent;

import di.ServiceLocator;

import ndk.FragmentEventTask;

public class FragmentEventHandler implements EventConsumer {

    public final NDKCrashManagerImpl manager;

    public FragmentEventHandler(NDKCrashManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object value) throws Exception {
        // Any value that is not a FragmentLifeCycleEvent fails here with ClassCastException.
        final FragmentLifeCycleEvent event = (FragmentLifeCycleEvent) value;
        ServiceLocator.getExecutor().execute(new FragmentEventTask(this, event));
    }
}
