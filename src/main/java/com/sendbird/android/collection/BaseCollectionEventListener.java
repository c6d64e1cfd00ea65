/*
 * Forwards each dispatched command to a collection's handleCommand and then runs the completion
 * callback.
 */
package com.sendbird.android.collection;

import com.sendbird.android.auth.eventdispatcher.EventListener;
import com.sendbird.android.auth.network.commands.Command;

import kotlin.jvm.functions.Function0;

public final class BaseCollectionEventListener implements EventListener {
    public final BaseCollection collection;

    public BaseCollectionEventListener(BaseCollection baseCollection) {
        this.collection = baseCollection;
    }

    @Override // com.sendbird.android.auth.eventdispatcher.EventListener
    public final void onEvent(Command command, Function0 function0) {
        // Both arguments are null-checked first, and the callback runs only after handleCommand
        // returns, so an exception there skips it.
        command.getClass();
        function0.getClass();
        collection.handleCommand$sendbird_release(command);
        function0.invoke();
    }
}
