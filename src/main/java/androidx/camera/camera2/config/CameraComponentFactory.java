/*
 * Builds the objects of one camera's dependency graph on request. Each instance carries a numeric
 * id, and get() switches on it to build one kind of object, such as metadata, quirks, a 3A control
 * or the CameraInternal adapter. Dependencies are never built here directly. They are pulled
 * through the provider fields of the owning CameraComponentImpl, so whether an instance is shared
 * depends on how those fields were made, and a cycle can be broken through its DelegateFactory.
 * App-wide inputs such as CameraPipe, the thread config and Context come from the app component's
 * CameraAppConfig.
 */
package androidx.camera.camera2.config;

import android.hardware.camera2.params.StreamConfigurationMap;

import androidx.camera.camera2.adapter.CameraControlAdapter;
import androidx.camera.camera2.adapter.CameraControlStateAdapter;
import androidx.camera.camera2.adapter.CameraInfoAdapter;
import androidx.camera.camera2.adapter.CameraInternalAdapter;
import androidx.camera.camera2.adapter.CameraStateAdapter;
import androidx.camera.camera2.adapter.ZslControl;
import androidx.camera.camera2.compat.Camera2CameraControlCompat;
import androidx.camera.camera2.compat.Camera2CameraControlCompatImpl;
import androidx.camera.camera2.compat.EvCompCompat;
import androidx.camera.camera2.compat.EvCompImpl;
import androidx.camera.camera2.compat.StreamConfigurationMapCompat;
import androidx.camera.camera2.compat.ZoomCompat_Bindings_Companion_ProvideZoomCompatFactory;
import androidx.camera.camera2.compat.quirk.CameraQuirks;
import androidx.camera.camera2.compat.workaround.AutoFlashAEModeDisabler_Bindings_Companion_ProvideAEModeDisablerFactory;
import androidx.camera.camera2.compat.workaround.MeteringRegionCorrection_Bindings_Companion_ProvideMeteringRegionCorrectionFactory;
import androidx.camera.camera2.compat.workaround.OutputSizesCorrector;
import androidx.camera.camera2.compat.workaround.TemplateParamsOverride_Bindings_Companion_ProvideTemplateParamsOverrideFactory;
import androidx.camera.camera2.compat.workaround.UseFlashModeTorchFor3aUpdate_Bindings_Companion_ProvideUseFlashModeTorchFor3aUpdateFactory;
import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.impl.CameraGraphConfigProvider;
import androidx.camera.camera2.impl.CameraPipeCameraProperties;
import androidx.camera.camera2.impl.CameraProperties;
import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.impl.EvCompControl;
import androidx.camera.camera2.impl.FlashControl;
import androidx.camera.camera2.impl.FocusMeteringControl;
import androidx.camera.camera2.impl.LowLightBoostControl;
import androidx.camera.camera2.impl.State3AControl;
import androidx.camera.camera2.impl.StillCaptureRequestControl;
import androidx.camera.camera2.impl.TorchControl;
import androidx.camera.camera2.impl.UseCaseManager;
import androidx.camera.camera2.impl.UseCaseThreads;
import androidx.camera.camera2.impl.VideoUsageControl;
import androidx.camera.camera2.impl.ZoomControl;
import androidx.camera.camera2.internal.IntrinsicZoomCalculator;
import androidx.camera.camera2.internal.IntrinsicZoomCalculatorImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.pipe.CameraMetadata;
import androidx.camera.camera2.pipe.CameraPipe;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.EncoderProfilesProvider;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import java.util.Set;

/**
 * The raw Provider makes get() return Object, and callers cast the result to the type their id
 * builds. One class serves all 32 ids, 0 through 31.
 */
public final class CameraComponentFactory implements Provider{

	public final CameraAppComponentImpl appComponent;
    public final CameraComponentImpl component;
    /**
     * Picks the switch case in get(). The value is stored as a byte, so ids must stay within
     * 0..127: an int of 256, for example, would cast to 0 and build a CameraInternalAdapter.
     */
    public final byte switchId;
	
	public CameraComponentFactory(CameraAppComponentImpl appComponent, CameraComponentImpl component,
								  int switchId) {
		this.appComponent = appComponent;
		this.component = component;
		this.switchId = (byte) switchId;
	}
	
	@Override
	public final Object get() {
		CameraAppComponentImpl appComponent = this.appComponent;
		CameraComponentImpl component = this.component;
		byte switchId2 = this.switchId;
		switch (switchId2) {
		    case 0:
                // Id 0 is the CameraInternal adapter. It needs UseCaseManager, info, control,
                // threads and state, so it sits at the top of the graph. CameraComponentImpl wraps
                // this case in DoubleCheck behind a DelegateFactory, so id 1 can hold a handle to
                // it before it exists.
                CameraConfig cameraConfig = CameraConfig_ProvideCameraConfigFactory.provideCameraConfig(component.cameraConfig);
                UseCaseManager useCaseManager = (UseCaseManager) component.useCaseManager.get();
                CameraInfoInternal cameraInfoInternal = (CameraInfoInternal) component.cameraInfoInternal.get();
                CameraControlInternal cameraControlInternal = (CameraControlInternal) component.cameraControlInternal.get();
                UseCaseThreads useCaseThreads = (UseCaseThreads) component.useCaseThreads.get();
                return new CameraInternalAdapter(cameraConfig,
                        useCaseManager,
                        cameraInfoInternal,
                        cameraControlInternal,
                        useCaseThreads,
                        (CameraStateAdapter) component.cameraStateAdapter.get());
            case 1:
                // Id 1 is UseCaseManager. CameraPipe and CameraCoordinator come straight from the
                // app-wide config, not from per-camera providers.
                CameraPipe provideCameraPipe = CameraAppConfig_ProvideCameraPipeFactory.provideCameraPipe(appComponent.cameraAppConfig);
                CameraAppConfig cameraAppConfig = appComponent.cameraAppConfig;
                CameraCoordinator provideCameraCoordinator = CameraAppConfig_ProvideCameraCoordinatorFactory.provideCameraCoordinator(cameraAppConfig);
                // A new sub-builder is made for each UseCaseManager. It is bound to both
                // components so that use-case camera components can reach app and camera bindings.
                UseCaseCameraComponentBuilder useCaseCameraComponentBuilder = new UseCaseCameraComponentBuilder(appComponent, component);
                ZslControl zslControl = (ZslControl) component.zslControl.get();
                LowLightBoostControl lowLightBoostControl = (LowLightBoostControl) component.lowLightBoostControl.get();
                // Collects the nine request controls into one Set, sized for nine up front. If two
                // providers returned an equal instance, the Set would hold it once.
                Set build = SetBuilder.newSetBuilder(9).add(component.evCompControl.get()).add(component.flashControl.get()).add(component.focusMeteringControl.get()).add(component.state3AControl.get()).add(component.stillCaptureRequestControl.get()).add(component.torchControl.get()).add(component.lowLightBoostControl.get()).add(component.videoUsageControl.get()).add(component.zoomControl.get()).build();
                Camera2CameraControl camera2CameraControl = (Camera2CameraControl) component.camera2CameraControl.get();
                CameraStateAdapter cameraStateAdapter2 = (CameraStateAdapter) component.cameraStateAdapter.get();
                // The delegate is handed over unresolved. Resolving it here would run case 0,
                // which in turn asks for a UseCaseManager.
                DelegateFactory delegateFactory2 = component.cameraInternalDelegate;
                // useCaseThreads and cameraInfoInternal are also passed as providers, not values.
                // Context is fetched twice from the same config: once as an argument and once to
                // build the DisplayInfoManager.
                return new UseCaseManager(provideCameraPipe, provideCameraCoordinator, useCaseCameraComponentBuilder, zslControl, lowLightBoostControl, build, camera2CameraControl, cameraStateAdapter2, delegateFactory2, component.useCaseThreads, component.cameraInfoInternal, (EncoderProfilesProvider) component.encoderProfilesProvider.get(), (CameraProperties) component.cameraProperties.get(), CameraAppConfig_ProvideCameraXConfigFactory.provideCameraXConfig(cameraAppConfig), (CameraGraphConfigProvider) component.cameraGraphConfigProvider.get(), CameraAppConfig_ProvideContextFactory.provideContext(cameraAppConfig), CameraAppConfig_ProvideDisplayInfoManagerFactory.provideDisplayInfoManager(cameraAppConfig, CameraAppConfig_ProvideContextFactory.provideContext(cameraAppConfig)));
            case 2:
                // Id 2: ZslControl comes from a module method that is given only the camera
                // properties of id 3.
                return CameraModule_Companion_ProvideZslControlFactory.provideZslControl((CameraProperties) component.cameraProperties.get());
            case 3:
                // Id 3: the properties pair the camera config with the metadata of id 4.
                CameraPipeCameraProperties cameraPipeCameraProperties = new CameraPipeCameraProperties(CameraConfig_ProvideCameraConfigFactory.provideCameraConfig(component.cameraConfig), (CameraMetadata) component.cameraMetadata.get());
                return cameraPipeCameraProperties;
            case 4:
                CameraPipe provideCameraPipe2 = CameraAppConfig_ProvideCameraPipeFactory.provideCameraPipe(appComponent.cameraAppConfig);
                CameraConfig config = component.cameraConfig;
                // Id 4: the metadata is looked up in CameraPipe for the configured camera. Many
                // cases read it through the cameraMetadata provider.
                CameraMetadata provideCameraMetadata = CameraModule.Companion.provideCameraMetadata(provideCameraPipe2, CameraConfig_ProvideCameraConfigFactory.provideCameraConfig(config));
                return provideCameraMetadata;
            case 5:
                // Id 5: low-light boost is built from metadata, State3AControl, threads and the
                // ComboRequestListener of id 12.
                return new LowLightBoostControl((CameraMetadata) component.cameraMetadata.get(), (State3AControl) component.state3AControl.get(), (UseCaseThreads) component.useCaseThreads.get(), (ComboRequestListener) component.comboRequestListener.get());
            case 6:
                // Id 6: the AE-mode disabler is derived from quirks before State3AControl is
                // built, so the quirks chain must resolve before any control that uses
                // State3AControl.
                return new State3AControl((CameraProperties) component.cameraProperties.get(), AutoFlashAEModeDisabler_Bindings_Companion_ProvideAEModeDisablerFactory.provideAEModeDisabler((CameraQuirks) component.cameraQuirks.get()), (UseCaseThreads) component.useCaseThreads.get());
            case 7:
                // Id 7: quirks need both the metadata and the map compat. The chain runs metadata
                // (4), then stream map (9), then size corrector (10), then map compat (8), then
                // quirks (7).
                return new CameraQuirks((CameraMetadata) component.cameraMetadata.get(), (StreamConfigurationMapCompat) component.streamConfigurationMapCompat.get());
            case 8:
                // Id 8 wraps the raw map together with an OutputSizesCorrector that was built from
                // that same map.
                return new StreamConfigurationMapCompat((StreamConfigurationMap) component.streamConfigurationMap.get(), (OutputSizesCorrector) component.outputSizesCorrector.get());
            case 9:
                // Id 9 reads the raw stream configuration map out of the metadata.
                StreamConfigurationMap provideStreamConfigurationMap = CameraModule.Companion.provideStreamConfigurationMap((CameraMetadata) component.cameraMetadata.get());
                return provideStreamConfigurationMap;
            case 10:
                return new OutputSizesCorrector((CameraMetadata) component.cameraMetadata.get(), (StreamConfigurationMap) component.streamConfigurationMap.get());
            case 11:
                // Id 11: UseCaseThreads is built from the per-camera config together with the
                // app-wide thread config.
                return CameraModule_Companion_ProvideUseCaseThreadsFactory.provideUseCaseThreads(CameraConfig_ProvideCameraConfigFactory.provideCameraConfig(component.cameraConfig), CameraAppConfig_ProvideCameraThreadConfigFactory.provideCameraThreadConfig(appComponent.cameraAppConfig));
            case 12:
                // Id 12 takes no inputs. Cases 5, 14, 21 and 30 all read it through the same
                // comboRequestListener provider.
                return new ComboRequestListener();
            case 13:
                // Id 13: the compat comes from the evCompCompat field, which CameraComponentImpl
                // creates with id 14, so it is an EvCompImpl.
                return new EvCompControl((EvCompCompat) component.evCompCompat.get());
            case 14:
                return new EvCompImpl((CameraProperties) component.cameraProperties.get(), (UseCaseThreads) component.useCaseThreads.get(), (ComboRequestListener) component.comboRequestListener.get());
            case 15:
                // Id 15: FlashControl depends on TorchControl (id 16) and on a
                // UseFlashModeTorchFor3aUpdate value derived from quirks.
                return new FlashControl((CameraProperties) component.cameraProperties.get(), (State3AControl) component.state3AControl.get(), (UseCaseThreads) component.useCaseThreads.get(), (TorchControl) component.torchControl.get(), UseFlashModeTorchFor3aUpdate_Bindings_Companion_ProvideUseFlashModeTorchFor3aUpdateFactory.provideUseFlashModeTorchFor3aUpdate((CameraQuirks) component.cameraQuirks.get()));
            case 16:
                return new TorchControl((CameraProperties) component.cameraProperties.get(), (State3AControl) component.state3AControl.get(), (UseCaseThreads) component.useCaseThreads.get());
            case 17:
                // Id 17: focus metering takes a metering-region correction from quirks. It also
                // calls provideZoomCompat itself instead of sharing ZoomControl's input.
                return new FocusMeteringControl((CameraProperties) component.cameraProperties.get(), MeteringRegionCorrection_Bindings_Companion_ProvideMeteringRegionCorrectionFactory.provideMeteringRegionCorrection((CameraQuirks) component.cameraQuirks.get()), (State3AControl) component.state3AControl.get(), (UseCaseThreads) component.useCaseThreads.get(), ZoomCompat_Bindings_Companion_ProvideZoomCompatFactory.provideZoomCompat((CameraProperties) component.cameraProperties.get()));
            case 18:
                // Id 18 rests on FlashControl, so resolving it pulls in torch, 3A and quirks as
                // well.
                return new StillCaptureRequestControl((FlashControl) component.flashControl.get(), (UseCaseThreads) component.useCaseThreads.get());
            case 19:
                // Ids 19, 22, 23 and 26 are the cases built with no inputs at all.
                return new VideoUsageControl();
            case 20:
                return new ZoomControl(ZoomCompat_Bindings_Companion_ProvideZoomCompatFactory.provideZoomCompat((CameraProperties) component.cameraProperties.get()));
            case 21:
                // Id 21 combines the compat of id 22 with threads and the shared request listener.
                return CameraModule_Companion_ProvideCamera2CameraControlFactory.provideCamera2CameraControl((Camera2CameraControlCompat) component.camera2CameraControlCompat.get(), (UseCaseThreads) component.useCaseThreads.get(), (ComboRequestListener) component.comboRequestListener.get());
            case 22:
                return new Camera2CameraControlCompatImpl();
            case 23:
                return new CameraStateAdapter();
            case 24:
                // Id 24 reads more providers than any other case. The StreamSpecsCalculator is the
                // plain value given to the builder, not a provider.
                return new CameraInfoAdapter((CameraProperties) component.cameraProperties.get(), CameraConfig_ProvideCameraConfigFactory.provideCameraConfig(component.cameraConfig), (CameraStateAdapter) component.cameraStateAdapter.get(), (CameraControlStateAdapter) component.cameraControlStateAdapter.get(), (CameraCallbackMap) component.cameraCallbackMap.get(), (FocusMeteringControl) component.focusMeteringControl.get(), (CameraQuirks) component.cameraQuirks.get(), (EncoderProfilesProvider) component.encoderProfilesProvider.get(), (StreamConfigurationMapCompat) component.streamConfigurationMapCompat.get(), (IntrinsicZoomCalculator) component.intrinsicZoomCalculator.get(), component.streamSpecsCalculator);
            case 25:
                // Id 25 is built from the zoom, EV compensation, torch and low-light boost
                // controls, and id 24 consumes it.
                return new CameraControlStateAdapter((ZoomControl) component.zoomControl.get(), (EvCompControl) component.evCompControl.get(), (TorchControl) component.torchControl.get(), (LowLightBoostControl) component.lowLightBoostControl.get());
            case 26:
                return new CameraCallbackMap();
            case 27:
                // Id 27: encoder profiles are built from the camera id string of id 28 and from
                // quirks.
                return CameraModule_Companion_ProvideEncoderProfilesProviderFactory.provideEncoderProfilesProvider((String) component.cameraIdString.get(), (CameraQuirks) component.cameraQuirks.get());
            case 28:
                return CameraModule_Companion_ProvideCameraIdStringFactory.provideCameraIdString(CameraConfig_ProvideCameraConfigFactory.provideCameraConfig(component.cameraConfig));
            case 29:
                // Id 29 is the only case that uses the app-level CameraDevices, which fetches
                // CameraPipe from the config again.
                return new IntrinsicZoomCalculatorImpl(appComponent.getCameraDevices());
            case 30:
                // Id 30 mixes per-camera inputs (callbacks, listener, quirks, ZSL, template
                // overrides from quirks, metadata) with the app-wide CameraX config and interop
                // callbacks.
                return new CameraGraphConfigProvider((CameraCallbackMap) component.cameraCallbackMap.get(), (ComboRequestListener) component.comboRequestListener.get(), CameraConfig_ProvideCameraConfigFactory.provideCameraConfig(component.cameraConfig), (CameraQuirks) component.cameraQuirks.get(), (ZslControl) component.zslControl.get(), TemplateParamsOverride_Bindings_Companion_ProvideTemplateParamsOverrideFactory.provideTemplateParamsOverride((CameraQuirks) component.cameraQuirks.get()), (CameraMetadata) component.cameraMetadata.get(), CameraAppConfig_ProvideCameraXConfigFactory.provideCameraXConfig(appComponent.cameraAppConfig), CameraAppConfig_ProvideCamera2InteropCallbacksFactory.provideCamera2InteropCallbacks(appComponent.cameraAppConfig));
            case 31:
                // Id 31 resolves the useCaseManager provider along with every control, so building
                // it also brings in the UseCaseManager.
                return new CameraControlAdapter((CameraProperties) component.cameraProperties.get(), (EvCompControl) component.evCompControl.get(), (FlashControl) component.flashControl.get(), (FocusMeteringControl) component.focusMeteringControl.get(), (StillCaptureRequestControl) component.stillCaptureRequestControl.get(), (TorchControl) component.torchControl.get(), (LowLightBoostControl) component.lowLightBoostControl.get(), (ZoomControl) component.zoomControl.get(), (ZslControl) component.zslControl.get(), (Camera2CameraControl) component.camera2CameraControl.get(), (UseCaseManager) component.useCaseManager.get(), (UseCaseThreads) component.useCaseThreads.get(), (VideoUsageControl) component.videoUsageControl.get());
            default:
                // Any id outside 0..31 fails with AssertionError carrying that id; it never
                // returns null.
                throw new AssertionError(switchId2);
		}
	}
}
