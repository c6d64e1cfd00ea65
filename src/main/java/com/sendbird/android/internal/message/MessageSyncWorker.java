/*
 * Runs one message-sync worker loop that takes sync runners from the manager's shared blocking
 * queue and runs them one at a time. The loop continues while the executor is enabled and the
 * context uses the local cache. Because the queue is shared, several workers, told apart by
 * workerId, can drain it together.
 */
package com.sendbird.android.internal.message;

import com.sendbird.android.auth.internal.utils.ExecutorExtensionKt;
import com.sendbird.android.internal.log.Logger;
import com.sendbird.android.internal.log.PredefinedTag;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.Unit;

public final class MessageSyncWorker implements Callable {
    public final ExecutorService executor;
    public final MessageSyncManagerImpl manager;
    public final int workerId;

    public MessageSyncWorker(MessageSyncManagerImpl messageSyncManagerImpl, int i, ExecutorService executorService) {
        this.manager = messageSyncManagerImpl;
        this.workerId = i;
        this.executor = executorService;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MessageSyncManagerImpl.Companion companion = MessageSyncManagerImpl.Companion;
        ExecutorService executorService = this.executor;
        // Null check on the executor before the loop reads it.
        executorService.getClass();
        MessageSyncManagerImpl messageSyncManagerImpl = this.manager;
        LinkedBlockingDeque queue = messageSyncManagerImpl.syncRunnerQueue;
        PredefinedTag predefinedTag = PredefinedTag.MESSAGE_SYNC;
        int i = this.workerId;
        Logger.dt(predefinedTag, "running worker#" + i + ".");
        // Both conditions are rechecked only between runners, so a worker blocked in take stays
        // blocked until a runner arrives or the thread is interrupted.
        while (ExecutorExtensionKt.isEnabled(executorService) && messageSyncManagerImpl.context.getUseLocalCache()) {
            PredefinedTag predefinedTag2 = PredefinedTag.MESSAGE_SYNC;
            Logger.dt(predefinedTag2, "worker#" + i + " waiting...");
            MessageSyncRunner messageSyncRunner = null;
            try {
                // take blocks until a runner is queued and throws InterruptedException on
                // interrupt, which the catch below absorbs.
                messageSyncRunner = (MessageSyncRunner) queue.take();
                Logger.dt(predefinedTag2, "worker#" + i + " take " + messageSyncRunner + ", remaining queueSize: " + queue.size());
                messageSyncRunner.run();
                Logger.dt(predefinedTag2, "worker#" + i + " run done for " + messageSyncRunner);
            } catch (Exception unused) {
                Logger.dt(PredefinedTag.MESSAGE_SYNC, "worker#" + i + " interrupted " + messageSyncRunner);
            }
        }
        Logger.dt(PredefinedTag.MESSAGE_SYNC, "finished worker#" + i);
        return Unit.INSTANCE;
    }
}
