/*
 * Collects the CameraConfig and StreamSpecsCalculator that a per-camera component needs, then
 * builds a CameraComponentImpl tied to the shared app component. Both setters must run before
 * build, in either order, and a later call replaces the earlier value.
 */
package androidx.camera.camera2.config;

import androidx.camera.core.internal.StreamSpecsCalculator;

import dagger.internal.Preconditions;

public final class CameraComponentBuilder implements CameraComponent.Builder {
    public final CameraAppComponentImpl appComponent;
    public CameraConfig cameraConfig;
    public StreamSpecsCalculator streamSpecsCalculator;

    @Override
    public final CameraComponent build() {
        // These checks throw IllegalStateException for any input that was never set, so a
        // half-configured component is never created.
        Preconditions.checkBuilderRequirement(cameraConfig, CameraConfig.class);
        Preconditions.checkBuilderRequirement(streamSpecsCalculator, StreamSpecsCalculator.class);
        return new CameraComponentImpl(appComponent, cameraConfig, streamSpecsCalculator);
    }

    @Override
    public final CameraComponent.Builder config(CameraConfig config) {
        // A null argument throws NullPointerException here, at once, not later in build.
        cameraConfig = Preconditions.checkNotNull(config);
        return this;
    }

    @Override
    public final CameraComponent.Builder streamSpecsCalculator(StreamSpecsCalculator calculator) {
        streamSpecsCalculator = Preconditions.checkNotNull(calculator);
        return this;
    }

    public CameraComponentBuilder(CameraAppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }
}
