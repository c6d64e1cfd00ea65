/*
 * Wraps a ReportCategoryInfoListHandler so that its result is delivered through runOnThreadOption.
 * The exception takes precedence: when one is present only the exception is passed on and the list
 * is dropped; otherwise only the list goes on.
 */
package com.sendbird.android;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.ReportCategoryInfoListHandler;
import com.sendbird.android.internal.utils.ConstantsKt;

import java.util.List;

public final class k implements ReportCategoryInfoListHandler {
    public final ReportCategoryInfoListHandler a;

    public k(ReportCategoryInfoListHandler reportCategoryInfoListHandler) {
        this.a = reportCategoryInfoListHandler;
    }

    @Override // com.sendbird.android.handler.ReportCategoryInfoListHandler
    public final void onResult(List list, SendbirdException sendbirdException) {
        SendbirdChat sendbirdChat = SendbirdChat.INSTANCE;
        ReportCategoryInfoListHandler reportCategoryInfoListHandler = this.a;
        // Example: a non-null list that arrives together with an exception still takes this
        // branch.
        if (sendbirdException != null) {
            ConstantsKt.runOnThreadOption(reportCategoryInfoListHandler, new i1(sendbirdException, (byte) 7));
            return;
        }
        ConstantsKt.runOnThreadOption(reportCategoryInfoListHandler, new z1(list, (byte) 0));
    }
}
