package com.welnezo.dialogs;

import android.os.Parcelable;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds a dialog's inflated layout to its state. Declared in Java so that views may take the state
 * and its update as nullable or non-null, of the state type [S] its view binds.
 */
public interface DialogViewBinder<S> {
    void bind(View view, Function0<S> state, Function1<S, Unit> update);
}
