/*
 * Runs one small action, picked by the selector byte a, against the target object c, with the flag
 * b shaping the outcome. Cases 0–2 and the default case are side effects that return Unit. Cases 3
 * and 4 return a Boolean read from a pull-refresh state or a scroll state. Case 5 builds a timeout
 * report from both pools of a connection pool and raises it as a SQLite error. The target must be
 * of the type its case casts to, otherwise invoke() throws ClassCastException.
 */
package androidx.compose.foundation.contextmenu;

import android.database.SQLException;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.BasicTextFieldKt$a;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.material3.AppBarKt;
import androidx.compose.ui.window.PopupProperties;
import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLite;

import com.welnezo.list.viewmodel.ListViewModelErrorAction;
import com.welnezo.listings.insertion.editimages.EditImagesErrorConsumer;
import com.welnezo.profile.settings.notifications.CrmNotificationSyncStrategy;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class j implements Function0 {
    // Selects which of the merged lambda bodies runs in invoke().
    public final byte a;
    /**
     * Read differently per case: a guard in cases 0–2, an override in case 3, a direction in case
     * 4, reader versus writer in case 5, and a skip switch in the default case.
     */
    public final boolean b;
    /**
     * Cast to a different type by each case, so the value stored must match the selector.
     */
    public final Object c;

    /**
     * Any selector outside 0–5 reaches the default case, which casts the target to
     * CrmNotificationSyncStrategy.
     */
    public j(boolean flag, Object target, byte classId) {
        this.a = classId;
        this.b = flag;
        this.c = target;
    }

    /**
     * Fixes the selector to 5, so invoke() builds the timeout report for this pool.
     */
    public j(ConnectionPoolImpl connectionPool, boolean isReader) {
        this.a = 5;
        this.c = connectionPool;
        this.b = isReader;
    }

    @Override
    public final Object invoke() {
        final Object target = this.c;
        final boolean flag = this.b;
        byte classId = this.a;
        boolean result = false;
        switch (classId) {
            case 0:
                Function0 function0 = (Function0) target;
                PopupProperties popupProperties = ContextMenuUiKt.a;
                if (flag) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                MutableSharedFlow flow = (MutableSharedFlow) target;
                BasicTextFieldKt$a textFieldConstant = BasicTextFieldKt.a_4;
                if (flag) {
                    flow.tryEmit(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 2:
                LegacyPlatformTextInputServiceAdapter adapter = (LegacyPlatformTextInputServiceAdapter) target;
                if (flag) {
                    adapter.startStylusHandwriting();
                }
                return Unit.INSTANCE;
            case 3:
                float indicatorConstant = PullRefreshIndicatorKt.a;
                // Returns true when the flag is set or the position is above 0.5, e.g. flag false
                // with position 0.3 gives false, and with position 0.6 gives true.
                if (!flag && !(((PullRefreshState) target).getPosition$material() > 0.5f)) {
                    result = false;
                } else {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 4:
                ScrollState scrollState = (ScrollState) target;
                float appBarConstant = AppBarKt.a;
                // With the flag true, the result is true when the state cannot scroll forward;
                // with it false, the result is true when it cannot scroll backward.
                if (!flag ? !scrollState.getCanScrollBackward() : !scrollState.getCanScrollForward()) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 5:
                ConnectionPoolImpl connectionPoolImpl = (ConnectionPoolImpl) target;
                // The flag only picks the word in the first sentence: true gives reader, false
                // gives writer.
                String poolType = flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a " + poolType + " connection.");
                sb.append("\n\nWriter pool:\n");
                // Each pool's d(sb) appends its own state into the shared builder, so the order
                // here fixes the report: pool c under the writer heading, then pool b under the
                // reader heading.
                connectionPoolImpl.c.d(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                connectionPoolImpl.b.d(sb);
                String debugString = sb.toString();
                // Always throws; the pool's mode decides whether the timeout is rethrown, printed or ignored.
                try {
                    SQLite.throwSQLiteException(5, debugString);
                    // Reached only if the call above returns without throwing.
                    throw new KotlinNothingValueException();
                } catch (SQLException e) {
                    // Mode 1 rethrows the exception, mode 2 prints its stack trace and returns
                    // Unit, and any other value returns Unit with no output.
                    int mode = connectionPoolImpl.h;
                    if (mode != 1) {
                        if (mode == 2) {
                            e.printStackTrace();
                        }
                        return Unit.INSTANCE;
                    }
                    throw e;
                }
            default:
                final CrmNotificationSyncStrategy crmNotificationSyncStrategy = (CrmNotificationSyncStrategy) target;
                // A true flag skips the sync entirely.
                if (flag) {
                    int stable = CrmNotificationSyncStrategy.$stable;
                } else if (crmNotificationSyncStrategy.featureToggle.isEnabled()) {
                    // The refresh is subscribed on the provided executor. Errors go to the
                    // reporter consumer and are then turned into completion by onErrorComplete, so
                    // a failed refresh never reaches the subscriber as an error.
                    crmNotificationSyncStrategy.syncRepository.refresh().subscribeOn(crmNotificationSyncStrategy.executorProvider.getExecutor()).doOnError(new EditImagesErrorConsumer(new ListViewModelErrorAction(crmNotificationSyncStrategy.errorReporter, (byte) 27), (byte) 5)).onErrorComplete().subscribe();
                }
                return Unit.INSTANCE;
        }
    }
}
