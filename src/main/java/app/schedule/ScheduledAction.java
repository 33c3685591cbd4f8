package app.schedule;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Action0;
import rx.exceptions.OnErrorNotImplementedException;
import rx.plugins.RxJavaHooks;
import rx.Subscription;
import rx.internal.util.SubscriptionList;
import rx.subscriptions.CompositeSubscription;

/**
 * The referenced thread is the one running the action, so a cancel from that same thread does not
 * interrupt it.
 */
public final class ScheduledAction extends AtomicReference<Thread> implements Runnable, Subscription {

    final SubscriptionList subscriptions;

    final Action0 action;


    public ScheduledAction(Action0 action) {
        this.action = action;
        this.subscriptions = new SubscriptionList();
    }

    public ScheduledAction(Action0 action, SubscriptionList parent) {
        this.action = action;
        this.subscriptions = new SubscriptionList(new CompositeRemover(this, parent));
    }

    /**
     * Creates a {@code ScheduledAction} that removes itself from the given composite when unsubscribed.
     *
     * @param action the action to wrap
     * @param worker the composite this action is removed from upon unsubscription
     */
    public ScheduledAction(Action0 action, CompositeSubscription worker) {
        this.action = action;
        this.subscriptions = new SubscriptionList(new WorkerRemover(this, worker));
    }

    @Override
    public void run() {
        try {
            try {
                // Set before the action runs so that FutureSubscription can tell whether it is
                // being cancelled from the running thread.
                lazySet(Thread.currentThread());
                action.call();
            } catch (OnErrorNotImplementedException e) {
                // A missing onError handler gets its own message. Every other throwable is
                // reported as fatal.
                reportError(new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e));
            } catch (Throwable e) {
                // any other exception is treated as fatal
                reportError(new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e));
            }
        } finally {
            // Runs even after an error, so the future is released and the action is removed from
            // its parent once it has run.
            unsubscribe();
        }
    }

    /**
     * Adds a {@code Future} to the list of subscriptions.
     * If the {@code ScheduledAction} is cancelled, so will the {@code Future}.
     * @param f the {@code Future} to add
     */
    public void addFuture(Future<?> f) {
        // Unsubscribing this action cancels the added future as well.
        subscriptions.add(new FutureSubscription(f));
    }

    /**
     * Adds a remover that takes this action out of the given composite once unsubscribed.
     */
    public void addWorkerSubscription(CompositeSubscription w){
        // Each call adds another remover. Every remover removes only once.
        subscriptions.add(new WorkerRemover(this, w));
    }

    final class FutureSubscription implements Subscription {
        private final Future<?> f;

        FutureSubscription(Future<?> f) {
            super();
            this.f = f;
        }

        @Override
        public boolean isUnsubscribed() {
            return f.isCancelled();
        }

        @Override
        public void unsubscribe() {
            // do not interrupt the thread that is running this action
            if (ScheduledAction.this.get() != Thread.currentThread()) {
                f.cancel(true);
            } else {
                f.cancel(false);
            }
        }
    }

    /**
     * Reports an error that occurred while running this action to the error hooks
     * and to the current thread's uncaught exception handler.
     *
     * @param e the error that occurred
     */
    void reportError(final Throwable e) {
        RxJavaHooks.onError(e);
        Thread thread = Thread.currentThread();
        // Errors go to the hooks first and then to the thread's handler. Nothing is rethrown, so
        // run() still reaches its finally block.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        // Repeated calls do nothing once the list has been unsubscribed.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * The flag makes sure worker.remove runs at most once, even when unsubscribe is called
     * repeatedly or from several threads.
     */
    static final class WorkerRemover extends AtomicBoolean implements Subscription {
        final ScheduledAction parentAction;
        final CompositeSubscription worker;

        public WorkerRemover(ScheduledAction parentAction, CompositeSubscription worker) {
            this.parentAction = parentAction;
            this.worker = worker;
        }

        @Override
        public boolean isUnsubscribed() {
            // Reports the owning action's state rather than its own flag.
            return parentAction.isUnsubscribed();
        }

        @Override
        public void unsubscribe() {
            if (compareAndSet(false, true)) {
                worker.remove(parentAction);
            }
        }
    }

    /**
     * Same rule as WorkerRemover, but it removes the action from a parent SubscriptionList.
     */
    static final class CompositeRemover extends AtomicBoolean implements Subscription {
        final ScheduledAction parentAction;
        final SubscriptionList parentSubscriptions;

        public CompositeRemover(ScheduledAction parentAction, SubscriptionList parentSubscriptions) {
            this.parentAction = parentAction;
            this.parentSubscriptions = parentSubscriptions;
        }

        @Override
        public boolean isUnsubscribed() {
            return parentAction.isUnsubscribed();
        }

        @Override
        public void unsubscribe() {
            if (compareAndSet(false, true)) {
                parentSubscriptions.remove(parentAction);
            }
        }
    }

}
