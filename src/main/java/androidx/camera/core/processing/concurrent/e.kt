/*
 * Runs one of three unrelated background jobs chosen by the type byte, casting its six untyped
 * constructor slots to the types that branch needs. Type 0 passes two cameras, two surface edges
 * and a config entry to a dual surface processor node. Type 1 measures text intrinsics inside a
 * traced mutable snapshot. Every other type rebinds camera use cases on a camera provider. Each
 * run reads only the slots given at construction and shares no state with other runs.
 */
package androidx.camera.core.processing.concurrent

import android.os.Trace
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner
import com.welnezo.vin_insertion.ui.scanvin.cameraview.CameraViewState
import com.google.common.util.concurrent.ListenableFuture

/**
 * Each slot must hold the object its branch casts it to, or run throws ClassCastException. The
 * casts to the map entry and the placeholder list check only the outer type, so a wrong element
 * type fails later, where the element is used.
 */
class e(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val type: Byte,
) : Runnable {

    override fun run() {
        when (type.toInt()) {
            0 -> (first as DualSurfaceProcessorNode)
                .createAndSendSurfaceOutput(
                    second as CameraInternal,
                    third as CameraInternal,
                    fourth as SurfaceEdge,
                    fifth as SurfaceEdge,
                    sixth as Map.Entry<DualOutConfig, SurfaceEdge>,
                )

            1 -> {
                // Input arguments
                val style = first as TextStyle
                val layoutDirection = second as LayoutDirection
                val placeholders = third as List<AnnotatedString.Range<Placeholder>>?
                val annotatedString = fourth as AnnotatedString
                val density = fifth as Density
                val resolver = sixth as FontFamily.Resolver

                // Start of the BackgroundTextMeasurement section
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Measuring happens inside its own mutable snapshot, so state changes made
                    // while the intrinsics are built stay isolated until the apply below, where
                    // check throws if the apply fails. The outer finally ends the trace section on
                    // success and on failure, so each begin is paired with an end.
                    val snapshot = Snapshot.takeMutableSnapshot()
                    try {
                        // makeCurrent returns the snapshot that was current before, and the
                        // finally hands it back, so the thread's previous snapshot returns even
                        // when measuring throws.
                        val previous = snapshot.makeCurrent()
                        try {
                            // Resolve the style's defaults for the layout direction
                            val newStyle = resolveDefaults(style, layoutDirection)
                            val annotated = annotatedString
                            // A null placeholder list is replaced by an empty one, so text without
                            // inline placeholders is measured the same way.
                            val measurePlaceholders = placeholders ?: emptyList()
                            val multiParagraphIntrinsics = MultiParagraphIntrinsics(
                                annotatedString = annotated,
                                style = newStyle,
                                placeholders = measurePlaceholders,
                                density = density,
                                fontFamilyResolver = resolver,
                            )
                            // Reading both widths forces the intrinsics to be measured
                            multiParagraphIntrinsics.run {
                                maxIntrinsicWidth
                                minIntrinsicWidth
                            }
                        } finally {
                            // Restore previous snapshot state
                            snapshot.restoreCurrent(previous)
                        }
                    } catch (e: Throwable) {
                        // In case of exception, dispose snapshot
                        snapshot.dispose()
                        throw e
                    }
                    // Apply changes and dispose snapshot
                    snapshot.apply().check()
                    snapshot.dispose()
                } finally {
                    // End of the BackgroundTextMeasurement section
                    Trace.endSection()
                }
            }

            else -> {
                // This branch is reached for every type value other than 0 and 1.
                val providerFuture = first as ListenableFuture<ProcessCameraProvider>
                val cameraState = second as CameraViewState
                val preview = third as Preview
                val imageAnalysis = fourth as ImageAnalysis
                val lifecycleOwner = fifth as LifecycleOwner
                val cameraSelector = sixth as CameraSelector
                // get blocks the calling thread until the provider future completes, and rethrows
                // a failed future's cause wrapped in ExecutionException.
                providerFuture.get().apply {
                    // When shouldUnbind is set, only these two use cases are detached and any
                    // other bindings stay. Otherwise every binding is cleared first, so
                    // bindToLifecycle leaves just preview and analysis bound to the selected
                    // camera.
                    if (cameraState.shouldUnbind) {
                        unbind(preview, imageAnalysis)
                    } else {
                        unbindAll()
                        bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
                    }
                }
            }
        }
    }
}
