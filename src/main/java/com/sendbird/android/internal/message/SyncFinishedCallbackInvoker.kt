/*
 * Delivers a sync's completion to a lifecycle callback with the runner, its params and the
 * exception in errorRef. errorRef is read when invoked, not when this object is built, so an error
 * set in between still reaches the callback.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.internal.caching.sync.MessageSyncParams
import kotlin.jvm.internal.Ref

class SyncFinishedCallbackInvoker(
    private val runner: MessageSyncRunner,
    private val params: MessageSyncParams,
    private val errorRef: Ref.ObjectRef<Exception?>
) : (MessageSyncManagerImpl.MessageSyncLifecycleCallback) ->
Unit {
    override fun invoke(callback: MessageSyncManagerImpl.MessageSyncLifecycleCallback)
    {
        callback.finished(runner, params, errorRef.element)
    }
}
