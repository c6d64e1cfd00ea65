/*
 * Builds each object of the use case camera's dependency graph on demand, one binding per switch
 * id. It draws on providers held by the g component passed in and by the two other components. g
 * creates one f per id and wraps it so each binding is built only once. get() reads the other
 * bindings through g's fields at call time, so all those fields must be assigned before any get()
 * runs. Several cases pass g's Provider objects on unopened rather than their values, which defers
 * building those dependencies until the receiver asks for them.
 */
package androidx.camera.camera2.config;

import androidx.camera.camera2.adapter.CameraStateAdapter;
import androidx.camera.camera2.adapter.CaptureConfigAdapter;
import androidx.camera.camera2.adapter.SessionConfigAdapter;
import androidx.camera.camera2.adapter.ZslControl;
import androidx.camera.camera2.compat.quirk.CameraQuirks;
import androidx.camera.camera2.compat.workaround.CapturePipelineTorchCorrection;
import androidx.camera.camera2.compat.workaround.InactiveSurfaceCloser_Bindings_Companion_ProvideInactiveSurfaceCloserFactory;
import androidx.camera.camera2.compat.workaround.TemplateParamsOverride_Bindings_Companion_ProvideTemplateParamsOverrideFactory;
import androidx.camera.camera2.compat.workaround.UseTorchAsFlash_Bindings_Companion_ProvideUseTorchAsFlashFactory;
import androidx.camera.camera2.impl.CameraProperties;
import androidx.camera.camera2.impl.CapturePipelineImpl;
import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.impl.DeferredUseCaseCameraRequestControl;
import androidx.camera.camera2.impl.FlashControl;
import androidx.camera.camera2.impl.TorchControl;
import androidx.camera.camera2.impl.UseCaseCameraImpl;
import androidx.camera.camera2.impl.UseCaseCameraRequestControl;
import androidx.camera.camera2.impl.UseCaseCameraRequestControlImpl;
import androidx.camera.camera2.impl.UseCaseCameraState;
import androidx.camera.camera2.impl.UseCaseSurfaceManager;
import androidx.camera.camera2.impl.UseCaseThreads;
import androidx.camera.camera2.impl.VideoUsageControl;
import androidx.camera.camera2.internal.IntrinsicZoomCalculator;
import androidx.camera.core.impl.SessionProcessor;

import dagger.internal.Provider;

/**
 * Every field is final and set once in the constructor; the instance keeps no built object itself,
 * so caching is left to the wrapper that g puts around it.
 */
public final class f implements Provider {
    public final a_2 a;
    public final d b;
    public final g c;
    /**
     * Switch id: ids 0 to 11 have cases, and any other value makes get() throw an AssertionError
     * carrying the id.
     */
    public final byte d;

    public f(a_2 cameraAppComponentImpl, d cameraComponentImpl, g useCaseCameraComponentImpl, int i) {
        this.a = cameraAppComponentImpl;
        this.b = cameraComponentImpl;
        this.c = useCaseCameraComponentImpl;
        // The cast keeps only the low eight bits, so an int such as 256 would become 0 and select
        // case 0 instead of failing.
        this.d = (byte) i;
    }

    @Override // dagger.internal.Provider, javax.inject.Provider
    public final Object get() {
        // The switch id selects which binding of the use case camera component is built
        switch (this.d) {
            case 0:
                // Case 0 opens the graph context, threads, session processor and request control
                // providers now, but passes the surface manager (j), session config adapter (i)
                // and capture pipeline (h) providers on unopened.
                return new UseCaseCameraImpl((UseCaseGraphContext) this.c.b.get(), (UseCaseThreads) this.b.k.get(), (SessionProcessor) this.c.c.get(), (UseCaseCameraRequestControl) this.c.l.get(), this.c.j, this.c.i, this.c.h);
            case 1:
                return UseCaseCameraConfig_ProvideUseCaseGraphContextFactory.provideUseCaseGraphContext(this.c.a, (CameraStateAdapter) this.b.y.get());
            case 2:
                return this.c.a.provideSessionProcessor();
            case 3:
                // Provider k (case 4) is handed over unopened, so the real request control is
                // built only when the deferred one asks for it.
                return new DeferredUseCaseCameraRequestControl(this.c.k, (UseCaseThreads) this.b.k.get());
            case 4:
                g useCaseCameraComponentImpl = this.c;
                // The capture pipeline (h), camera state (e) and surface manager (j) go in as
                // providers, while the graph context is opened through b and so shared with every
                // other reader of b.
                return new UseCaseCameraRequestControlImpl(useCaseCameraComponentImpl.h, useCaseCameraComponentImpl.e, (UseCaseGraphContext) useCaseCameraComponentImpl.b.get(), useCaseCameraComponentImpl.j, (UseCaseThreads) this.b.k.get(), CameraAppConfig_ProvideCameraXConfigFactory.provideCameraXConfig(this.a.a));
            case 5:
                // Combines the plain pipeline from f (case 6) with the torch correction from g
                // (case 9), both passed as providers, into the single pipeline that h exposes.
                return UseCaseCameraModule_Companion_ProvideCapturePipelineFactory.provideCapturePipeline(this.c.f, this.c.g);
            case 6:
                // The use-torch-as-flash value is derived here from the camera quirks, the camera
                // devices and the zoom calculator each time this case runs.
                return new CapturePipelineImpl((CaptureConfigAdapter) this.c.d.get(), (FlashControl) this.b.r.get(), (TorchControl) this.b.q.get(), (VideoUsageControl) this.b.u.get(), (UseCaseThreads) this.b.k.get(), (ComboRequestListener) this.b.m.get(), UseTorchAsFlash_Bindings_Companion_ProvideUseTorchAsFlashFactory.provideUseTorchAsFlash((CameraQuirks) this.b.j.get(), this.b.c.getCameraDevices(), (IntrinsicZoomCalculator) this.b.E.get()), (CameraProperties) this.b.e.get(), this.c.e, (UseCaseGraphContext) this.c.b.get());
            case 7:
                // Case 7 and case 8 each derive their own template params override from the same
                // camera quirks.
                return new CaptureConfigAdapter((CameraProperties) this.b.e.get(), (UseCaseGraphContext) this.c.b.get(), (ZslControl) this.b.f.get(), (UseCaseThreads) this.b.k.get(), TemplateParamsOverride_Bindings_Companion_ProvideTemplateParamsOverrideFactory.provideTemplateParamsOverride((CameraQuirks) this.b.j.get()));
            case 8:
                return new UseCaseCameraState((UseCaseGraphContext) this.c.b.get(), TemplateParamsOverride_Bindings_Companion_ProvideTemplateParamsOverrideFactory.provideTemplateParamsOverride((CameraQuirks) this.b.j.get()));
            case 9:
                return new CapturePipelineTorchCorrection((CameraProperties) this.b.e.get(), this.c.f, (UseCaseThreads) this.b.k.get(), (TorchControl) this.b.q.get());
            case 10:
                // Opening i here builds the session config adapter (case 11) if it has not been
                // built yet.
                return new UseCaseSurfaceManager((UseCaseThreads) this.b.k.get(), CameraAppConfig_ProvideCameraPipeFactory.provideCameraPipe(this.a.a), InactiveSurfaceCloser_Bindings_Companion_ProvideInactiveSurfaceCloserFactory.provideInactiveSurfaceCloser((CameraQuirks) this.b.j.get()), (SessionConfigAdapter) this.c.i.get());
            case 11:
                return UseCaseCameraConfig_ProvideSessionConfigAdapterFactory.provideSessionConfigAdapter(this.c.a);
            default:
                throw new AssertionError(this.d);
        }
    }
}
