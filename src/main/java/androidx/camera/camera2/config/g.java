/*
 * Holds the use case camera's bindings as cached providers, each built by an f with its own switch
 * id, and exposes the use case camera and its graph context. Creating a provider builds nothing.
 * The first get() on one builds its object and pulls in the others it needs through these same
 * fields, so every field must be set before a getter is called.
 */
package androidx.camera.camera2.config;

import androidx.camera.camera2.impl.UseCaseCamera;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class g implements UseCaseCameraComponent {
    public final UseCaseCameraConfig a;
    public final Provider b;
    public final Provider c;
    public final Provider d;
    public final Provider e;
    public final Provider f;
    public final Provider g;
    public final Provider h;
    public final Provider i;
    public final Provider j;
    public final Provider k;
    public final Provider l;
    /**
     * m (case 0) is the use case camera; b through l are the bindings it reaches directly or
     * through other bindings.
     */
    public final Provider m;

    public g(a_2 cameraAppComponentImpl, d cameraComponentImpl, UseCaseCameraConfig useCaseCameraConfig) {
        this.a = useCaseCameraConfig;
        // DoubleCheck makes each binding build at most once per g, so every object that reads b
        // shares one graph context.
        this.b = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 1));
        this.c = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 2));
        this.d = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 7));
        this.e = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 8));
        this.f = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 6));
        this.g = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 9));
        this.h = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 5));
        this.i = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 11));
        this.j = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 10));
        this.k = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 4));
        this.l = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 3));
        // The order of these assignments does not affect building, because f reads the fields only
        // inside get(), after the constructor has returned.
        this.m = DoubleCheck.provider(new f(cameraAppComponentImpl, cameraComponentImpl, this, 0));
    }

    @Override // androidx.camera.camera2.config.UseCaseCameraComponent
    public final UseCaseCamera getUseCaseCamera() {
        // The first call builds everything reachable from case 0; later calls return that same
        // instance.
        return (UseCaseCamera) this.m.get();
    }

    @Override // androidx.camera.camera2.config.UseCaseCameraComponent
    public final UseCaseGraphContext getUseCaseGraphContext() {
        return (UseCaseGraphContext) this.b.get();
    }
}
