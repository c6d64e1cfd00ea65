/*
 * Defers one of three pieces of work behind a no-argument Kotlin function. It can pick an
 * operating mode and create a camera graph config from a session config adapter, build a modal
 * bottom sheet state, or navigate to a target and notify the presenter. Each constructor stores
 * its arguments in the shared fields b through f and sets the mode byte. A field's type therefore
 * depends on that mode, and invoke() casts each field back to match.
 */
package androidx.camera.camera2.config;

import android.os.Bundle;
import android.util.Pair;

import androidx.camera.camera2.adapter.GraphStateToCameraStateAdapter;
import androidx.camera.camera2.adapter.SessionConfigAdapter;
import androidx.camera.camera2.impl.CameraGraphConfigProvider;
import androidx.camera.camera2.pipe.CameraGraph;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.SessionProcessor;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.ui.unit.Density;

import com.welnezo.core.fragment.FragmentAnimation;
import com.welnezo.core.navigation.NavigationTarget;
import com.welnezo.ui.activities.navigation.NavigationPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Holds one of three actions; the constructor used decides which one invoke() runs
public final class i implements Function0 {
    public final byte a;
    public final Object c;
    /**
     * The extension-mode flag in mode 0, the sheet state's last argument in mode 1, and the
     * navigation flag in mode 2.
     */
    public final boolean b;
    public final Object d;
    public final Object e;
    public final Object f;

    public i(ModalBottomSheetValue value, Density density, Function1 callback, AnimationSpec animationSpec, boolean flag) {
        this.a = 1;
        this.c = value;
        this.d = density;
        this.e = callback;
        this.f = animationSpec;
        this.b = flag;
    }

    public i(NavigationPresenter presenter, NavigationTarget target, boolean flag, Bundle bundle, FragmentAnimation animation) {
        this.a = 2;
        this.c = presenter;
        this.d = target;
        this.b = flag;
        this.e = bundle;
        this.f = animation;
    }

    public i(SessionConfigAdapter sessionConfigAdapter, boolean isExtensionMode, SessionProcessor sessionProcessor, CameraGraphConfigProvider cameraGraphConfigProvider,
            GraphStateToCameraStateAdapter stateAdapter) {
        this.a = 0;
        this.c = sessionConfigAdapter;
        this.b = isExtensionMode;
        this.d = sessionProcessor;
        this.e = cameraGraphConfigProvider;
        this.f = stateAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                SessionConfig validSessionConfigOrNull = ((SessionConfigAdapter) this.c).getValidSessionConfigOrNull();
                // Extension mode takes precedence over the session config. Otherwise a null config
                // gives NORMAL, session type 1 gives HIGH_SPEED, 0 gives NORMAL, and any other
                // type gives a custom mode carrying that number; type 2, for example, gives
                // custom(2).
                int operatingMode = this.b ? CameraGraph.OperatingMode.Companion.getEXTENSION_2uNL3no() : validSessionConfigOrNull == null ? CameraGraph.OperatingMode.Companion.getNORMAL_2uNL3no() : validSessionConfigOrNull.getSessionType() == 1 ? CameraGraph.OperatingMode.Companion.getHIGH_SPEED_2uNL3no() : validSessionConfigOrNull.getSessionType() == 0 ? CameraGraph.OperatingMode.Companion.getNORMAL_2uNL3no() : CameraGraph.OperatingMode.Companion.custom_EP6OhB0(validSessionConfigOrNull.getSessionType());
                // Only extension sessions pass the processor's implementation type on
                Integer implementationType = null;
                // The type is the second element of the processor's pair. It stays null outside
                // extension mode, with no processor, or when the pair is null.
                if (this.b && this.d != null) {
                    Pair implementationTypePair = ((SessionProcessor) this.d).getImplementationType();
                    if (implementationTypePair != null) {
                        implementationType = (Integer) implementationTypePair.second;
                    }
                }
                // The adapter is queried again for the surface-to-stream use case and use hint
                // maps; the config passed along may be null when the adapter had no valid one.
                return ((CameraGraphConfigProvider) this.e).create_79VDu0o(operatingMode, validSessionConfigOrNull, false, (GraphStateToCameraStateAdapter) this.f, implementationType, ((SessionConfigAdapter) this.c).getSurfaceToStreamUseCaseMap(), ((SessionConfigAdapter) this.c).getSurfaceToStreamUseHintMap());
            case 1:
                float sheetDp = ModalBottomSheetKt.a;
                // Each invoke builds a new sheet state from the stored arguments.
                ModalBottomSheetState modalBottomSheetState = new ModalBottomSheetState((ModalBottomSheetValue) this.c, (Density) this.d, (Function1) this.e, (AnimationSpec) this.f, this.b);
                return modalBottomSheetState;
            // Navigation runs first and onNavigatedTo follows with the same target, so the
            // presenter is told only after navigateTo returns without throwing.
            default:
                ((NavigationPresenter) this.c).navigator.navigateTo((NavigationTarget) this.d, this.b, (Bundle) this.e, (FragmentAnimation) this.f);
                ((NavigationPresenter) this.c).onNavigatedTo((NavigationTarget) this.d);
                // Mode 2 has no result, so it returns Unit.
                return Unit.INSTANCE;
        }
    }
}
