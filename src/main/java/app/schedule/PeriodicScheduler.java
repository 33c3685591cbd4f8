/*
 * Runs an action repeatedly on an rx worker at fixed-rate ticks, each computed as a base time plus
 * a multiple of the period. A single self-rescheduling Action0 keeps the tick count, last clock
 * reading and base in its own fields. A clock jump beyond the tolerance moves the base to the
 * current time. Unsubscribing the returned subscription stops rescheduling.
 */
package app.schedule;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;
import rx.Scheduler;
import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

public final class PeriodicScheduler {

    public interface NowSupplier {

        long nowNanos();
    }

    /**
     * Read once from the system property in minutes, with a default of 15, which is
     * 900,000,000,000 ns.
     */
    public static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx.scheduler.drift-tolerance", 15));

    /**
     * 1. 起始时间 baseNanos
     * 2. 执行时间按照 periodNanos 固定间隔
     */
    public static Subscription schedulePeriodically(final Scheduler.Worker inner, final Action0 action, final long initialDelay, final long period, final TimeUnit unit, final NowSupplier nowSupplier) {
        final long periodNanos = unit.toNanos(period);

        final long startNanos = null != nowSupplier ? nowSupplier.nowNanos() : TimeUnit.MILLISECONDS.toNanos(inner.now());

        final long firstTimeNanos = startNanos + unit.toNanos(initialDelay);

        SequentialSubscription superSubscription = new SequentialSubscription();
        final SequentialSubscription mas = new SequentialSubscription(superSubscription);
        superSubscription.replace(inner.schedule(new Action0() {
                                        long count;
                                        long previousNanos = startNanos;
                                        long baseNanos = firstTimeNanos;


                                        @Override
                                        public void call() {
                                            action.call();

                                            if (!mas.isUnsubscribed()) {

                                                final long now = null != nowSupplier ? nowSupplier.nowNanos() : TimeUnit.MILLISECONDS.toNanos(inner.now());

                                                long nextTickTime;

                                                // within the drift tolerance the fixed schedule is kept, otherwise it is rebased on the current time
                                                if ((now + driftToleranceNanos >= previousNanos) && (now < previousNanos + periodNanos + driftToleranceNanos)) {
                                                    // With a period of 1 s, a start of 0 and an initial
                                                    // delay of 10 s, a run at 10.2 s gives 10 + 1 × 1 =
                                                    // 11 s, so the next delay is 0.8 s.
                                                    nextTickTime = baseNanos + ((++count) * periodNanos);

                                                } else {
                                                    nextTickTime = now + periodNanos;
                                                    baseNanos = nextTickTime - (++count) * periodNanos;
                                                }

                                                previousNanos = now;
                                                mas.replace(inner.schedule(this, nextTickTime - now, TimeUnit.NANOSECONDS));
                                            }
                                        }
                                    }
                , initialDelay, unit));
        return mas;
    }
}
