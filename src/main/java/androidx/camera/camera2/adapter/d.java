/*
 * Routes many unrelated library callbacks through one class: each instance carries a tag and two
 * captured objects, and each interface method casts those objects to the types its caller expects
 * before doing its work. onComplete, onMapClick, the connection overload of call and
 * attachCompleter serve several callers and switch on the tag to pick a branch and its casts;
 * every other method ignores the tag. The captured objects must match the branch the tag selects,
 * or a cast fails at run time. Instances hold no state beyond the three final fields, though the
 * objects those fields point to are changed.
 */
package androidx.camera.camera2.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.hardware.camera2.CameraAccessException;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.y;
import androidx.appcompat.widget.z;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraProvider;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.util.GLUtils;
import androidx.camera.core.s;
import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.view.b0;
import androidx.compose.foundation.gestures.k0;
import androidx.compose.foundation.lazy.layout.Averages;
import androidx.compose.foundation.lazy.layout.e0;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult;
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope;
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy;
import androidx.compose.runtime.ComposeNodeLifecycleCallback;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.ReusableRememberObserverHolder;
import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntRectKt;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Pair;
import androidx.work.DirectExecutor;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.internal.configuration.ConfigurationDownloader;
import com.adobe.marketing.mobile.internal.util.DatabaseProcessing;
import com.adobe.marketing.mobile.services.DataEntity;
import com.adobe.marketing.mobile.services.HitProcessingResult;
import com.adobe.marketing.mobile.services.HttpConnecting;
import com.adobe.marketing.mobile.services.Log;
import com.adobe.marketing.mobile.services.NamedCollection;
import com.adobe.marketing.mobile.services.NetworkCallback;
import com.adobe.marketing.mobile.services.NetworkRequest;
import com.adobe.marketing.mobile.services.PersistentHitQueue;
import com.adobe.marketing.mobile.services.ServiceProvider;
import com.adobe.marketing.mobile.services.caching.CacheResult;
import com.adobe.marketing.mobile.signal.internal.SignalConstants;
import com.adobe.marketing.mobile.util.TimeUtils;
import com.welnezo.business.ads.pubmatic.PubMaticAdParamsDelegate;
import com.welnezo.chat.R;
import com.welnezo.chat.dialog.ChatLeaveDialog;
import com.welnezo.chat.ui.chatlistscreen.ChatListFragment;
import com.welnezo.consent.cmp.ConsentActivityBinderImpl;
import com.welnezo.core.ads.AdTargetingContributor;
import com.welnezo.core.apprate.AppRateDialog;
import com.welnezo.core.apprate.v3.AppRateV3Dialog;
import com.welnezo.core.graphql.AdTargeting;
import com.welnezo.core.location.service.SmartLocationReverseGeocoder;
import com.welnezo.core.tracking.tagmanager.CommonCategory;
import com.welnezo.core.types.ContactData;
import com.welnezo.favourites.ui.map.DistanceToDealer;
import com.welnezo.favourites.ui.map.FavouriteClusterManagerRenderer;
import com.welnezo.favourites.ui.map.FavouriteClusterManagerRendererKt;
import com.welnezo.favourites.ui.map.MapSheetViewContainer;
import com.welnezo.favourites.ui.map.cluster.ClusterContentView;
import com.welnezo.favourites.ui.map.cluster.FavouriteClusterItem;
import com.welnezo.favourites.viewmodel.MapPinSelectedCommand;
import com.welnezo.imagepicker.ImagePickerDelegate;
import com.welnezo.sellerinfo.SellerInfoFragment;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPBannerEventHandler;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.uikit.interfaces.OnItemClickListener;
import com.sendbird.uikit.model.DialogListItem;
import com.sendbird.uikit.utils.ChannelUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import net.consentmanager.cm_sdk_android_v3.OnClickLinkCallback;

/**
 * Shared callback implementation; field {@code a} selects the behaviour where one interface
 * serves several callers, {@code b} and {@code c} hold the captured values.
 */
public final class d implements CallbackToFutureAdapter.Resolver, Config.OptionMatcher,
        SurfaceRequest.TransformationInfoListener, ShouldPauseCallback, TextRangeScopeMeasurePolicy,
        SlotTableEditor.VisitSlotsInRememberOrderCallback, NetworkCallback, AdobeCallback, HitProcessingResult,
        DatabaseProcessing, DFPBannerEventHandler.DFPConfigListener, OnItemClickListener, OnClickLinkCallback,
        OnCompleteListener, SingleOnSubscribe, ClusterManager.OnClusterClickListener, GoogleMap.OnMapClickListener,
        ActivityResultCallback {
    /**
     * Branch selector, read only by the methods that switch on it; for example 23 picks the older
     * rate dialog in onComplete and 27 the map sheet branch in onMapClick.
     */
    public final byte a;
    /**
     * First captured object; its type depends on the interface method invoked and, for the
     * switched methods, on the tag.
     */
    public final Object b;
    public final Object c;

    /**
     * Argument order differs from field order: the tag comes last here but is the first field.
     */
    public d(Object primary, Object secondary, byte tag) {
        this.a = tag;
        this.b = primary;
        this.c = secondary;
    }

    /**
     * Same as the three-argument constructor except that the first argument is discarded.
     */
    public d(Object unused, Object primary, Object secondary, byte tag) {
        this.a = tag;
        this.b = primary;
        this.c = secondary;
    }

    @Override
    public void configure(AdManagerAdView view, AdManagerAdRequest.Builder builder, POBBid bid) {
        PubMaticAdParamsDelegate delegate = (PubMaticAdParamsDelegate) b;
        Map extraTargeting = (Map) c;
        delegate.ppidHandler.applyPPID(builder);
        AdTargeting adTargeting = AdTargeting.Companion.getEMPTY();
        for (AdTargetingContributor contributor : (Set<AdTargetingContributor>) delegate.adTargetingContributors) {
            adTargeting = adTargeting.mergeWith(contributor.resolve());
        }
        // Copying leaves the captured map unchanged, and the putAll that follows lets contributor
        // values win on duplicate keys: extra {pos=top} with contributor {pos=mid, age=30} yields
        // pos=mid and age=30.
        HashMap targeting = new HashMap<>(extraTargeting);
        targeting.putAll(adTargeting.getUnderlying());
        for (String key : (Set<String>) targeting.keySet()) {
            String value = (String) targeting.get(key);
            // Entries whose value is null are skipped rather than added.
            if (value != null) {
                builder.addCustomTargeting(key, value);
            }
        }
    }

    @Override
    public boolean execute(SQLiteDatabase arg0)
    {
        com.adobe.marketing.mobile.services.i dataQueue = (com.adobe.marketing.mobile.services.i) b;
        DataEntity entity = (DataEntity) c;
        if (arg0 == null) {
            return false;
        }
        try (SQLiteStatement statement = arg0.compileStatement("INSERT INTO TB_AEP_DATA_ENTITY (uniqueIdentifier, timestamp, data) VALUES (?, ?, ?)")) {
            statement.bindString(1, entity.getUniqueIdentifier());
            // The timestamp is stored as epoch milliseconds.
            statement.bindLong(2, entity.getTimestamp().getTime());
            // Null data is stored as an empty string because bindString rejects null.
            statement.bindString(3, entity.getData() != null ? entity.getData() : "");
            return statement.executeInsert() >= 0L;
        } catch (Exception e) {
            Log.debug("Services", dataQueue.a, "add - Returning false: " + e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public void onActivityResult(Object result)
    {
        Function1 onPicked = (Function1) b;
        ImagePickerDelegate delegate = (ImagePickerDelegate) c;
        Uri uri = (Uri) result;
        if (uri != null) {
            onPicked.invoke(uri);
            return;
        }
        delegate.errorReporter.report(new IllegalStateException("ImagePicker returned null uri"));
    }

    @Override
    public boolean onClickLink(String url)
    {
        ConsentActivityBinderImpl binder = (ConsentActivityBinderImpl) b;
        Activity activity = (Activity) c;
        binder.urlLauncher.launchUrl(activity, url);
        return true;
    }

    @Override
    public boolean onClusterClick(Cluster cluster)
    {
        MapSheetViewContainer container = (MapSheetViewContainer) b;
        GoogleMap map = (GoogleMap) c;
        container.dismissClusterContent();
        float zoom = map.getCameraPosition().zoom;
        float targetZoom = map.getCameraPosition().zoom / 2.0F + zoom;
        if (targetZoom > 12.0F || FavouriteClusterManagerRendererKt.hasSameLocationItems(cluster)) {
            ClusterManager clusterManager = container.clusterManager;
            boolean rendered = false;
            // Clusters of five or more are listed in the content view. Smaller clusters, or any
            // cluster when no content view exists, get their same-location items scattered on the
            // map, provided a cluster manager is set.
            if (cluster.getSize() >= 5) {
                Collection items = cluster.getItems();
                // The distance shown is measured from the first item's position to the user's
                // location.
                LatLng position = ((FavouriteClusterItem) CollectionsKt.elementAt((Iterable) items, 0)).getPosition();
                ClusterContentView contentView = container.clusterContentView;
                if (contentView != null) {
                    contentView.render(cluster,
                            DistanceToDealer.INSTANCE.invoke(position.latitude, position.longitude, container.userLocation),
                            new com.welnezo.favourite_lead.impl.ui.UiCallbacks(container, (byte) 11));
                    rendered = true;
                }
            }
            if (!rendered && clusterManager != null) {
                FavouriteClusterManagerRendererKt.scatterSameLocationItems(cluster, clusterManager);
            }
        }
        // The camera animates only below zoom 14, so a tap at 14 or above keeps the view. At zoom
        // 13 the target is 19.5.
        if (map.getCameraPosition().zoom < 14.0F) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), targetZoom));
        }
        // Read straight after animateCamera starts, which does not wait for the animation, so this
        // may still be the position before the zoom.
        container.lastCameraPosition = map.getCameraPosition();
        return true;
    }

    @Override
    public void onComplete(Task task)
    {
        switch (a) {
            case 23: {
                AppRateDialog dialog = (AppRateDialog) b;
                ReviewManager manager = (ReviewManager) c;
                if (task.isSuccessful() && dialog.isAdded()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    manager.launchReviewFlow(dialog.requireActivity(), reviewInfo);
                }
                // dismissAllowingStateLoss still dismisses after the host's state has been saved,
                // where a plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                break;
            }
            default: {
                AppRateV3Dialog dialog = (AppRateV3Dialog) b;
                ReviewManager manager = (ReviewManager) c;
                if (task.isSuccessful() && dialog.isAdded()) {
                    manager.launchReviewFlow(dialog.requireActivity(), (ReviewInfo) task.getResult());
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Object content)
    {
        ChatListFragment fragment = (ChatListFragment) b;
        GroupChannel channel = (GroupChannel) c;
        DialogListItem item = (DialogListItem) content;
        if (item.getKey() == R.string.sb_text_channel_list_leave) {
            Context context = fragment.requireContext();
            ChatLeaveDialog.INSTANCE.createDialog(context, new androidx.compose.runtime.s(channel, fragment, (byte) 28)).show();
            return;
        }
        // The push-off state is captured here and handed to the completion callback together with
        // the fragment; the request reads the same state again.
        boolean channelPushOff = ChannelUtils.isChannelPushOff(channel);
        fragment.getViewModel()
                .setPushNotification(channel, ChannelUtils.isChannelPushOff(channel),
                new androidx.media3.common.k(channelPushOff, fragment, (byte) 1));
    }

    @Override
    public void onMapClick(LatLng latLng)
    {
        switch (a) {
            case 27: {
                MapSheetViewContainer container = (MapSheetViewContainer) b;
                SupportMapFragment mapFragment = (SupportMapFragment) c;
                container.dismissClusterContent();
                BottomSheetBehavior bottomSheetBehavior = container.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // State 4 is BottomSheetBehavior.STATE_COLLAPSED.
                    bottomSheetBehavior.setState(4);
                }
                FavouriteClusterItem selectedItem = container.selectedItem;
                if (selectedItem != null) {
                    DefaultClusterRenderer renderer = container.clusterRenderer;
                    // The pin background is reset only while the renderer still has a marker for
                    // the selected item; otherwise there is nothing on the map to restyle.
                    if ((renderer != null ? renderer.getMarker(selectedItem) : null) != null) {
                        FavouriteClusterManagerRenderer clusterRenderer = container.clusterRenderer;
                        if (clusterRenderer != null) {
                            FavouriteClusterManagerRendererKt.handleBackgroundForMapPin(clusterRenderer, selectedItem, false, mapFragment);
                        }
                    }
                }
                // The selection is cleared and a command carrying null is sent even when nothing
                // was selected.
                container.selectedItem = null;
                container.commandProcessor.process(new MapPinSelectedCommand(null));
                break;
            }
            default: {
                SellerInfoFragment fragment = (SellerInfoFragment) b;
                ContactData contactData = (ContactData) c;
                // Both tracking events are sent before navigation, using the screen origin and the
                // fragment's tracking data.
                fragment.getSellerInfoTracker$sellerinfo()
                        .trackMapTapped(CommonCategory.Resolver.getCategory(fragment.getScreenOrigin()));
                fragment.getSellerInfoTracker$sellerinfo().trackMapLinkSelect(fragment.getTrackingData());
                fragment.getToFullScreenMapFragment$sellerinfo().openFullScreenMap(contactData, fragment.getScreenOrigin());
                break;
            }
        }
    }

    @Override
    public boolean onOptionMatched(Config.Option option)
    {
        CaptureRequestOptions.Builder builder = (CaptureRequestOptions.Builder) b;
        Config config = (Config) c;
        builder.getMutableConfig().insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
        return true;
    }

    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo info)
    {
        DefaultSurfaceProcessor processor = (DefaultSurfaceProcessor) b;
        SurfaceRequest request = (SurfaceRequest) c;
        GLUtils.InputFormat format = request.getDynamicRange().is10BitHdr() && info.hasCameraTransform()
                ? GLUtils.InputFormat.YUV : GLUtils.InputFormat.DEFAULT;
        processor.a.setInputFormat(format);
    }

    @Override
    public void complete(boolean success)
    {
        PersistentHitQueue queue = (PersistentHitQueue) b;
        DataEntity entity = (DataEntity) c;
        if (success) {
            queue.a.remove();
            queue.e.set(false);
            queue.a();
            return;
        }
        long retryInterval = queue.b.retryInterval(entity);
        queue.d.schedule(new com.adobe.marketing.mobile.services.h(queue, (byte) 1), retryInterval, TimeUnit.SECONDS);
    }

    @Override
    public void call(HttpConnecting connection)
    {
        switch (a) {
            // Stores the connection in the first array slot and then releases the latch. A thread
            // waiting on the latch can then read the connection, because countDown happens-before
            // the return of await.
            case 14: {
                HttpConnecting[] connections = (HttpConnecting[]) b;
                CountDownLatch latch = (CountDownLatch) c;
                connections[0] = connection;
                latch.countDown();
                break;
            }
            case 15: {
                // Turns a configuration download response into a map for onResult. A 200 response
                // builds metadata from the headers and passes the body with it to
                // ConfigurationDownloader.a. A 304 response reuses the cached entry for this url.
                // Any other code, or a null connection, leaves the map null.
                String url = (String) b;
                Function1 onResult = (Function1) c;
                Map config = null;
                if (connection == null) {
                    Log.trace("Configuration", "ConfigurationDownloader", "Received a null response.");
                } else {
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        Map metadata = new LinkedHashMap<>();
                        String lastModified = connection.getResponsePropertyValue("Last-Modified");
                        Date date = TimeUtils.parseRFC2822Date(lastModified, TimeZone.getTimeZone("GMT"), Locale.US);
                        // When parseRFC2822Date yields null, for example because the header is
                        // missing, the epoch is used, so the stored value is "0".
                        metadata.put("Last-Modified", String.valueOf((date == null ? new Date(0L) : date).getTime()));
                        String eTag = connection.getResponsePropertyValue("ETag");
                        // A missing ETag is stored as an empty string.
                        metadata.put("ETag", eTag == null ? "" : eTag);
                        config = ConfigurationDownloader.a(url, connection.getInputStream(), metadata);
                    } else if (responseCode == 304) {
                        Log.debug("Configuration", "ConfigurationDownloader",
                                unnamed.Strings.concat("Configuration from ", url,
                                " has not been modified. Fetching from cache."));
                        CacheResult cached = ServiceProvider.getInstance().getCacheService().get("config", url);
                        InputStream data;
                        // Without a cache entry, both the data and the metadata passed on are
                        // null.
                        if (cached != null) {
                            data = cached.getData();
                            config = cached.getMetadata();
                        } else {
                            data = null;
                        }
                        config = ConfigurationDownloader.a(url, data, config);
                    } else {
                        Log.debug("Configuration", "ConfigurationDownloader",
                                "Download result :" + connection.getResponseCode());
                    }
                }
                // The connection is closed before the callback runs whenever one was received.
                if (connection != null) {
                    connection.close();
                }
                // onResult runs on every path, with null for a null connection or for an unhandled
                // response code.
                onResult.invoke(config);
                break;
            }
            default: {
                // Maps the response to a hit outcome. Success codes and unrecoverable codes
                // complete with true; a null connection or a recoverable code completes with
                // false, which the log messages describe as a retry later.
                HitProcessingResult result = (HitProcessingResult) b;
                NetworkRequest request = (NetworkRequest) c;
                if (connection == null) {
                    Log.debug("Signal", "SignalHitProcessor",
                            "Network request returned null connection. Will retry request later.");
                    result.complete(false);
                } else {
                    int responseCode = connection.getResponseCode();
                    SignalConstants constants = SignalConstants.INSTANCE;
                    if (ArraysKt___ArraysKt.contains(constants.getHTTP_SUCCESS_CODES(), responseCode)) {
                        Log.debug("Signal", "SignalHitProcessor",
                                "Signal request (" + request.getUrl() + ") successfully sent.");
                        result.complete(true);
                    } else if (ArraysKt___ArraysKt.contains(constants.getRECOVERABLE_ERROR_CODES(), responseCode)) {
                        Log.debug("Signal", "SignalHitProcessor",
                                unnamed.Strings.newBuilder(responseCode, "Signal request failed with recoverable error (",
                                ").Will retry sending the request (").append(request.getUrl()).append(") later.")
                                .toString());
                        result.complete(false);
                    } else {
                        Log.warning("Signal", "SignalHitProcessor",
                                "Signal request (" + request.getUrl() + ") failed with unrecoverable error ("
                                + responseCode + ").");
                        // An unrecoverable error reports true like a success, so the request is
                        // not marked for retry.
                        result.complete(true);
                    }
                    connection.close();
                }
                break;
            }
        }
    }

    @Override
    public void call(Object isPaused)
    {
        // Acts on the reply for a lifecycle event only when it is true; a false value leaves the
        // store untouched.
        com.adobe.marketing.mobile.lifecycle.j lifecycle = (com.adobe.marketing.mobile.lifecycle.j) b;
        Event event = (Event) c;
        Boolean paused = (Boolean) isPaused;
        NamedCollection dataStore = (NamedCollection) lifecycle.a.c;
        if (!paused) {
            return;
        }
        long timestamp = event.getTimestamp();
        if (dataStore != null) {
            // The event time is saved as the pause timestamp before it is passed on below.
            dataStore.setLong("v2AppPauseTimestampMillis", timestamp);
        }
        // The start timestamp comes from the store and is 0 when no store exists; the event time
        // is passed as both the second and the third argument.
        lifecycle.a(com.adobe.marketing.mobile.lifecycle.k.a(dataStore != null ? dataStore.getLong("v2AppStartTimestampMillis", 0L) : 0L,
                timestamp, timestamp, false), event);
    }

    @Override
    public boolean shouldPause()
    {
        // r latches: once true, every later call returns true without doing any work.
        e0 measurer = (e0) b;
        Averages averages = (Averages) c;
        boolean paused = measurer.r;
        if (!paused) {
            measurer.f();
            // The value from p is saved as the resume time before the averages are read back
            // below.
            averages.saveResumeTimeNanos(measurer.p);
            long start = measurer.o;
            long resumeTimeNanos = averages.getResumeTimeNanos();
            // The budget passed to e is the average pause time plus the average resume time, for
            // example 2,000,000 ns plus 1,000,000 ns gives 3,000,000 ns. The method pauses when e
            // returns false, and the result is also stored in r.
            return measurer.r = !measurer.e(start, averages.getPauseTimeNanos() + resumeTimeNanos);
        }
        return paused;
    }

    @Override
    public TextRangeLayoutMeasureResult measure(TextRangeLayoutMeasureScope descriptionScope)
    {
        // Sizes the layout for one link in the text. It uses zero by zero while no text layout
        // result exists yet, or when TextLinkScope.b returns no range for the link.
        TextLinkScope linkScope = (TextLinkScope) b;
        AnnotatedString.Range link = (AnnotatedString.Range) c;
        TextLayoutResult textLayoutResult = linkScope.getTextLayoutResult();
        if (textLayoutResult == null) {
            return descriptionScope.layout(0, 0, new k0((byte) 9));
        }
        AnnotatedString.Range range = TextLinkScope.b(link, textLayoutResult);
        if (range == null) {
            return descriptionScope.layout(0, 0, new k0((byte) 10));
        }
        // Each edge of the path bounds is rounded on its own. Bounds from 10.4 to 52.6
        // horizontally become 10 to 53, a width of 43.
        IntRect rect = IntRectKt.roundToIntRect(textLayoutResult.getPathForRange(range.getStart(), range.getEnd())
                .getBounds());
        return descriptionScope.layout(rect.getWidth(), rect.getHeight(), new y(rect, (byte) 28));
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws CameraAccessException {
        // Each branch arranges for the completer to be finished later and returns an object that
        // the future uses as its debug tag.
        switch (a) {
            case 0: {
                // Completion of the job is forwarded to the completer through handler g, and c is
                // returned as the tag.
                Job job = (Job) b;
                job.invokeOnCompletion(new g(completer, (byte) 0));
                return c;
            }
            case 2: {
                CameraX cameraX = (CameraX) b;
                Context context = (Context) c;
                Executor executor = cameraX.d;
                // The elapsed realtime taken here is passed to the init task together with the
                // completer, and the task runs on the executor read from cameraX.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new s(cameraX, context, executor, 1, completer, elapsedRealtime));
                return "CameraX initInternal";
            }
            case 3: {
                SurfaceRequest request = (SurfaceRequest) b;
                AtomicReference completerReference = (AtomicReference) c;
                // The completer is parked in the reference, and the future stays pending until
                // some other code completes it.
                completerReference.set(completer);
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
            }
            case 5: {
                InternalImageProcessor processor = (InternalImageProcessor) b;
                ImageProcessor.Request request = (ImageProcessor.Request) c;
                // The completer travels with the request to the task that a executes.
                processor.a.execute(new androidx.browser.customtabs.c(processor, request, completer, (byte) 8));
                return "InternalImageProcessor#process " + request.hashCode();
            }
            case 6:
                return ((ExtensionsManager.Companion) null).a((Context) b, (CameraProvider) c, completer);
            case 7: {
                androidx.camera.view.f pendingValue = (androidx.camera.view.f) b;
                // Only one pending completer is kept. Any previous one is cancelled before the new
                // completer and value replace it, so a replaced future ends cancelled instead of
                // staying pending.
                Pair previous = pendingValue.a;
                if (previous != null) {
                    CallbackToFutureAdapter.Completer previousCompleter = (CallbackToFutureAdapter.Completer) previous.first;
                    Objects.requireNonNull(previousCompleter);
                    previousCompleter.setCancelled();
                }
                pendingValue.a = new Pair<>(completer, c);
                return androidx.camera.camera2.pipe.internal.q.l(c, "PendingValue ");
            }
            case 8: {
                CameraInfo cameraInfo = (CameraInfo) b;
                ArrayList callbacks = (ArrayList) c;
                // The capture callback holding the completer is registered on a direct executor
                // and also kept in the callbacks list.
                androidx.camera.view.g callback = new androidx.camera.view.g(completer, cameraInfo);
                callbacks.add(callback);
                ((CameraInfoInternal) cameraInfo).addSessionCaptureCallback(CameraXExecutors.directExecutor(), callback);
                return "waitForCaptureResult";
            }
            case 9: {
                b0 textureView = (b0) b;
                Surface surface = (Surface) c;
                Logger.d("TextureViewImpl", "Surface set on Preview.");
                // The texture view's current surface request receives the surface. Its result
                // reaches the completer through z on a direct executor.
                SurfaceRequest request = textureView.h;
                Executor executor = CameraXExecutors.directExecutor();
                Objects.requireNonNull(completer);
                request.provideSurface(surface, executor, new z(completer, (byte) 5));
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]";
            }
            default: {
                Executor executor = (Executor) b;
                Function0 block = (Function0) c;
                // A cancellation listener sets the flag, and the task runs block on the given
                // executor with access to both the flag and the completer. Unit is returned as the
                // tag.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                completer.addCancellationListener(new androidx.work.b(cancelled, (byte) 1), DirectExecutor.INSTANCE);
                executor.execute(new androidx.work.c(cancelled, completer, block, (byte) 1));
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) throws IOException {
        // Geocoding is deferred until subscription, and the emitter is handed to the geocoder so
        // the result is reported through it.
        SmartLocationReverseGeocoder.reverseGeocode((SmartLocationReverseGeocoder) b, (Location) c, emitter);
    }

    @Override
    public boolean visit(int groupSlotIndex, int endRelativeOffset, Object value) {
        SlotTableEditor editor = (SlotTableEditor) b;
        RememberManager rememberManager = (RememberManager) c;
        if (value instanceof ComposeNodeLifecycleCallback) {
            editor.flagsOf(groupSlotIndex);
            if (endRelativeOffset == 0) {
                rememberManager.deactivating((ComposeNodeLifecycleCallback) value);
            }
        } else if (!(value instanceof ReusableRememberObserverHolder)) {
            if (value instanceof RememberObserverHolder) {
                rememberManager.forgetting((RememberObserverHolder) value);
                return true;
            }
            if (value instanceof RecomposeScopeImpl) {
                ((RecomposeScopeImpl) value).release();
                return true;
            }
        }
        return false;
    }
}
