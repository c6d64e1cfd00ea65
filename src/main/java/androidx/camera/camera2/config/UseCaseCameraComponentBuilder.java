/*
 * Builder for the use-case camera component. UseCaseManager's factory case creates it with both
 * the app and the per-camera components, so the built component can reach bindings from both. A
 * UseCaseCameraConfig must be given through config before build.
 */
package androidx.camera.camera2.config;

import dagger.internal.Preconditions;

public final class UseCaseCameraComponentBuilder implements UseCaseCameraComponent.Builder {
    public final CameraAppComponentImpl appComponent;
    public final CameraComponentImpl component;
    public UseCaseCameraConfig useCaseCameraConfig;

    public UseCaseCameraComponentBuilder(
            CameraAppComponentImpl appComponent, CameraComponentImpl component) {
        this.appComponent = appComponent;
        this.component = component;
    }

    @Override // androidx.camera.camera2.config.UseCaseCameraComponent.Builder
    public final UseCaseCameraComponent build() {
        // Throws IllegalStateException if config was never called. Each build returns a new
        // component, so one builder can make several that share the last config.
        Preconditions.checkBuilderRequirement(useCaseCameraConfig, UseCaseCameraConfig.class);
        return new UseCaseCameraComponentImpl(appComponent, component, useCaseCameraConfig);
    }

    @Override // androidx.camera.camera2.config.UseCaseCameraComponent.Builder
    public final UseCaseCameraComponent.Builder config(UseCaseCameraConfig config) {
        // A null config throws NullPointerException here, which leaves build's check for the
        // never-set case only.
        useCaseCameraConfig = Preconditions.checkNotNull(config);
        return this;
    }
}
