/*
 * Supplies either a camera graph or its stream config map from a UseCaseCameraConfig, chosen by a
 * byte switch id.
 */
package androidx.camera.camera2.config;

import androidx.camera.camera2.impl.CameraGraphConfigProvider;
import androidx.camera.camera2.pipe.CameraGraph;

import javax.inject.Provider;

public final class h implements Provider {
    public final byte a;
    public final UseCaseCameraConfig b;

    public h(UseCaseCameraConfig useCaseCameraConfig, byte switchId) {
        this.a = switchId;
        this.b = useCaseCameraConfig;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Id 0 applies the function in b.a to the config's graph config; any other id returns the
        // stream config map from the creation result held in b.e.
        switch (this.a) {
            case 0:
                return (CameraGraph) this.b.a.invoke(this.b.getCameraGraphConfig());
            default:
                return ((CameraGraphConfigProvider.CameraGraphCreationResult) this.b.e.getValue()).getStreamConfigMap();
        }
    }
}
