/*
 * Holds one camera's dependency graph: the CameraConfig and StreamSpecsCalculator from the
 * builder, plus one provider field per binding, each created with an id that matches a case of
 * CameraComponentFactory.get. Fields are assigned in dependency order, so each comes after every
 * field its factory case reads. For example, cameraQuirks (7) follows cameraMetadata and
 * streamConfigurationMapCompat. CameraInternal is the entry point. It goes through a
 * DelegateFactory so the cycle with UseCaseManager can be closed after all other fields exist.
 */
package androidx.camera.camera2.config;

import androidx.camera.camera2.compat.quirk.CameraComponentProviders;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.internal.StreamSpecsCalculator;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CameraComponentImpl implements CameraComponent {
    public final CameraAppComponentImpl appComponent;
    public final CameraConfig cameraConfig;
    public final StreamSpecsCalculator streamSpecsCalculator;
    /**
     * The integer given to each create call is the case number in CameraComponentFactory.get that
     * builds the value. Change a field's id only together with that case.
     */
    public final Provider cameraMetadata;
    public final Provider cameraProperties;
    public final Provider zslControl;
    public final Provider streamConfigurationMap;
    public final Provider outputSizesCorrector;
    public final Provider streamConfigurationMapCompat;
    public final Provider cameraQuirks;
    public final Provider useCaseThreads;
    public final Provider state3AControl;
    public final Provider comboRequestListener;
    public final Provider lowLightBoostControl;
    public final Provider evCompCompat;
    public final Provider evCompControl;
    public final Provider torchControl;
    public final Provider flashControl;
    public final Provider focusMeteringControl;
    public final Provider stillCaptureRequestControl;
    public final Provider videoUsageControl;
    public final Provider zoomControl;
    public final Provider camera2CameraControlCompat;
    public final Provider camera2CameraControl;
    public final Provider cameraStateAdapter;
    /**
     * This is the only binding reached through a DelegateFactory. The UseCaseManager case receives
     * the object itself, so it can hold a handle to CameraInternal before one is built.
     */
    public final DelegateFactory cameraInternalDelegate;
    public final Provider cameraControlStateAdapter;
    public final Provider cameraCallbackMap;
    public final Provider cameraIdString;
    public final Provider encoderProfilesProvider;
    public final Provider intrinsicZoomCalculator;
    public final Provider cameraInfoInternal;
    public final Provider cameraGraphConfigProvider;
    public final Provider useCaseManager;
    public final Provider cameraControlInternal;

    public CameraComponentImpl(CameraAppComponentImpl cameraAppComponentImpl, CameraConfig cameraConfig, StreamSpecsCalculator streamSpecsCalculator) {
        this.appComponent = cameraAppComponentImpl;
        this.cameraConfig = cameraConfig;
        this.streamSpecsCalculator = streamSpecsCalculator;
        // Metadata comes first because properties, the stream map, quirks and several controls
        // read it.
        this.cameraMetadata = CameraComponentProviders.create(cameraAppComponentImpl, this, 4);
        this.cameraProperties = CameraComponentProviders.create(cameraAppComponentImpl, this, 3);
        this.zslControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 2);
        this.streamConfigurationMap = CameraComponentProviders.create(cameraAppComponentImpl, this, 9);
        this.outputSizesCorrector = CameraComponentProviders.create(cameraAppComponentImpl, this, 10);
        this.streamConfigurationMapCompat = CameraComponentProviders.create(cameraAppComponentImpl, this, 8);
        this.cameraQuirks = CameraComponentProviders.create(cameraAppComponentImpl, this, 7);
        this.useCaseThreads = CameraComponentProviders.create(cameraAppComponentImpl, this, 11);
        this.state3AControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 6);
        this.comboRequestListener = CameraComponentProviders.create(cameraAppComponentImpl, this, 12);
        this.lowLightBoostControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 5);
        this.evCompCompat = CameraComponentProviders.create(cameraAppComponentImpl, this, 14);
        this.evCompControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 13);
        this.torchControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 16);
        this.flashControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 15);
        this.focusMeteringControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 17);
        this.stillCaptureRequestControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 18);
        this.videoUsageControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 19);
        this.zoomControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 20);
        this.camera2CameraControlCompat = CameraComponentProviders.create(cameraAppComponentImpl, this, 22);
        this.camera2CameraControl = CameraComponentProviders.create(cameraAppComponentImpl, this, 21);
        this.cameraStateAdapter = CameraComponentProviders.create(cameraAppComponentImpl, this, 23);
        // This must exist before useCaseManager (id 1) is created, because that case passes this
        // object along.
        this.cameraInternalDelegate = new DelegateFactory<>();
        this.cameraControlStateAdapter = CameraComponentProviders.create(cameraAppComponentImpl, this, 25);
        this.cameraCallbackMap = CameraComponentProviders.create(cameraAppComponentImpl, this, 26);
        this.cameraIdString = CameraComponentProviders.create(cameraAppComponentImpl, this, 28);
        this.encoderProfilesProvider = CameraComponentProviders.create(cameraAppComponentImpl, this, 27);
        this.intrinsicZoomCalculator = CameraComponentProviders.create(cameraAppComponentImpl, this, 29);
        this.cameraInfoInternal = CameraComponentProviders.create(cameraAppComponentImpl, this, 24);
        this.cameraGraphConfigProvider = CameraComponentProviders.create(cameraAppComponentImpl, this, 30);
        // Assigned after cameraInfoInternal, cameraGraphConfigProvider and the nine controls it
        // collects, which keeps the dependency order intact.
        this.useCaseManager = CameraComponentProviders.create(cameraAppComponentImpl, this, 1);
        this.cameraControlInternal = CameraComponentProviders.create(cameraAppComponentImpl, this, 31);
        // DoubleCheck caches id 0, so there is one CameraInternal per component. setDelegate
        // accepts a delegate only once, and get() on the delegate before this line would throw
        // IllegalStateException.
        DelegateFactory.setDelegate(this.cameraInternalDelegate, DoubleCheck.provider(new CameraComponentFactory(cameraAppComponentImpl, this, 0)));
    }

    @Override // androidx.camera.camera2.config.CameraComponent
    public final CameraInternal getCameraInternal() {
        // The first call builds the CameraInternalAdapter of id 0, and later calls return that
        // same cached instance.
        return (CameraInternal) this.cameraInternalDelegate.get();
    }
}
