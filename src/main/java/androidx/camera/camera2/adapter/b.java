/*
 * Holds a CameraInfoAdapter and, by its byte tag, computes one of three values from that adapter's
 * camera properties when invoke is called: a set of physical camera infos, whether the hardware
 * level is legacy, or a Camera2CameraInfo. Each invoke call recomputes its value, since nothing is
 * stored here between calls.
 */
package androidx.camera.camera2.adapter;

import androidx.camera.camera2.config.CameraConfig;
import androidx.camera.camera2.impl.CameraPipeCameraProperties;
import androidx.camera.camera2.impl.CameraProperties;
import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.camera2.pipe.CameraId;
import androidx.camera.camera2.pipe.CameraMetadata;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    public final CameraInfoAdapter b;
    public final byte a;

    public b(CameraInfoAdapter cameraInfoAdapter, byte b) {
        this.a = b;
        this.b = cameraInfoAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                CameraInfoAdapter cameraInfoAdapter = this.b;
                CameraProperties cameraProperties = cameraInfoAdapter.a;
                Iterable<CameraId> physicalCameraIds = (Iterable<CameraId>) cameraProperties.getMetadata().getPhysicalCameraIds();
                // LinkedHashSet keeps the order in which the metadata lists the physical ids and
                // drops any adapter equal to one already added.
                Collection physicalCameraInfos = new LinkedHashSet();
                Iterator it = physicalCameraIds.iterator();
                while (it.hasNext()) {
                    // Each physical id is unboxed to its string form, which is used both for a
                    // fresh CameraConfig and to look up that camera's own metadata, so every
                    // adapter describes one physical camera.
                    String id = ((CameraId) it.next()).unbox_impl();
                    physicalCameraInfos.add(new PhysicalCameraInfoAdapter(new CameraPipeCameraProperties(new CameraConfig(id, null), cameraProperties.getMetadata().awaitPhysicalMetadata_EfqyGwQ(id))));
                }
                return physicalCameraInfos;
            case 1:
                CameraMetadata metadata = this.b.a.getMetadata();
                CameraInfoAdapter.Companion.getClass();
                // Returns the boxed Boolean from the legacy hardware level check on the logical
                // camera's metadata.
                return CameraMetadata.Companion_2.isHardwareLevelLegacy(metadata);
            default:
                CameraInfoAdapter.Companion.getClass();
                // Any other tag wraps the same CameraProperties, field a of the adapter, as a
                // Camera2CameraInfo.
                return Camera2CameraInfo.Companion.create(this.b.a);
        }
    }
}
