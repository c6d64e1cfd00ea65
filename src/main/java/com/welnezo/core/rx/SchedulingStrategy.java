/*
 * Pairs a worker scheduler with a delivery scheduler so both can be swapped together.
 */
package com.welnezo.core.rx;

import io.reactivex.Scheduler;

/**
 * Where Rx work runs ({@link #getExecutor()}) and where its results are handed on
 * ({@link #getNotifier()}).
 */
public interface SchedulingStrategy {
    Scheduler getExecutor();

    Scheduler getNotifier();
}
