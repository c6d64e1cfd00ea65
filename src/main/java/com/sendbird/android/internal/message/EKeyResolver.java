/*
 * Supplies an EKey on demand by reading it from the owner object, whose expected class depends on
 * a byte type.
 */
package com.sendbird.android.internal.message;

import com.sendbird.android.internal.di.EKeyProvider;
import com.sendbird.android.internal.main.SendbirdContext;

public final class EKeyResolver implements EKeyProvider {
    public final Object owner;

    public EKeyResolver(Object obj, byte i) {
        this.type = i;
        this.owner = obj;
    }

    public final byte type;

    @Override // com.sendbird.android.internal.di.EKeyProvider
    public final String provide() {
        byte i = type;
        Object obj = owner;
        // Types 0 and 1 expect a MessageManagerImpl and read its context, and any other value
        // expects a SendbirdContext. A mismatched owner throws ClassCastException only when
        // provide is called.
        switch (i) {
            case 0:
                return ((MessageManagerImpl) obj).context.getEKey();
            case 1:
                return ((MessageManagerImpl) obj).context.getEKey();
            default:
                return ((SendbirdContext) obj).getEKey();
        }
    }
}
