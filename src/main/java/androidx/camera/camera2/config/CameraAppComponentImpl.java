/*
 * Root of the camera graph. It holds the app-wide CameraAppConfig and gives out CameraPipe,
 * CameraDevices and per-camera component builders. Each accessor calls the config-based provider
 * methods when asked, and this class stores nothing besides the config.
 */
package androidx.camera.camera2.config;

import androidx.camera.camera2.pipe.CameraDevices;
import androidx.camera.camera2.pipe.CameraPipe;

public final class CameraAppComponentImpl implements CameraAppComponent {
    public final CameraAppComponentImpl self;
    public final CameraAppConfig cameraAppConfig;

    @Override
    public final CameraComponent.Builder cameraBuilder() {
        // Each call returns a new builder bound to this root, so no two camera components share
        // builder state.
        return new CameraComponentBuilder(self);
    }

    @Override
    public final CameraDevices getCameraDevices() {
        return CameraAppModule_Companion_ProvideCameraDevicesFactory.provideCameraDevices(
                CameraAppConfig_ProvideCameraPipeFactory.provideCameraPipe(cameraAppConfig));
    }

    @Override
    public final CameraPipe getCameraPipe() {
        return CameraAppConfig_ProvideCameraPipeFactory.provideCameraPipe(cameraAppConfig);
    }

    public CameraAppComponentImpl(CameraAppConfig cameraAppConfig) {
        this.self = this;
        this.cameraAppConfig = cameraAppConfig;
    }
}
