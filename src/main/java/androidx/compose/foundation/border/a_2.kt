/*
 * Puts eight drawing, layout, input, tracking and file-walk callbacks behind one single-argument
 * function. The type byte picks the branch, and the six untyped slots are cast to what that branch
 * needs. The argument p1 is what the caller supplies: a draw scope for the border and checkbox
 * branches, a placement scope for box layout, a drag delta for the slider, listing tracking data
 * for the three tracking branches, and a file visitor builder for the copy walk. State that must
 * last between calls lives in the Ref, State and cache objects passed in, because the lambda's own
 * fields never change.
 */
package androidx.compose.foundation.border

import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.material.CheckboxKt
import androidx.compose.material.SliderKt
import androidx.compose.material.c4
import androidx.compose.material.j2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.minDimension
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.util.lerp
import com.welnezo.core.business.search.asSearch
import com.welnezo.core.recommendations.responses.SearchResultType
import com.welnezo.core.tracking.listing.ListingTrackingData
import com.welnezo.core.tracking.performanceproducttracking.addPerformanceProductTrackingParametersIfMissing
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.DataLayer
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.types.SellerType
import com.welnezo.core.types.ServiceType
import com.welnezo.detailpage.tracking.DetailScreenViewEvent
import com.welnezo.detailpage.tracking.ScreenViewTracker
import com.welnezo.detailpage.tracking.SwipeDetailsComponent
import com.welnezo.detailpage.ui.model.VehicleDetail
import com.welnezo.favourite_lead.ListingFavouriteLeadEvent
import com.welnezo.favourites.FavouriteMutationEffects
import com.welnezo.finance.widgets.dynamic.tracking.event.DynamicWidgetEvent
import kotlin.io.path.FileVisitorBuilder
import kotlin.io.path.j
import kotlin.io.path.k
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.max
import kotlin.ranges.ClosedFloatingPointRange
import unnamed.PostVisitDirectoryHandler

/**
 * Branches 0 to 3 and 5 return Unit, branches 4 and 6 return the event they build, and the
 * file-walk branch returns what onPostVisitDirectory returns. A type value with mismatched slots
 * fails with ClassCastException at the first cast.
 */
class a_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val type: Byte,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type.toInt()) {
            0 -> {
                val borderLogic = first as BorderLogic
                val outer = second as RoundRect
                val previousStroke = third as Ref.FloatRef
                val roundRectPath = fourth as Ref.ObjectRef<Path>
                val pathRect = fifth as Path
                val brush = sixth as Brush
                return (p1 as DrawScope).run {
                    // A negative result from borderLogic.b() is clamped to zero. tooLargeStroke is
                    // true when twice the stroke exceeds the shorter side of outer; for example, a
                    // 10 by 20 rect with stroke 6 gives 12 > 10.
                    val stroke = borderLogic.b().coerceAtLeast(0f)
                    val tooLargeStroke = stroke * 2 > outer.minDimension
                    // The path is rebuilt and the stroke stored only when the stroke differs from
                    // the one saved in previousStroke, so repeated draws at the same stroke reuse
                    // the cached path.
                    if (previousStroke.element != stroke) {
                        roundRectPath.element =
                            createRoundRectPath(pathRect, outer, stroke, tooLargeStroke)
                        previousStroke.element = stroke
                    }
                    // The !! requires that a path has been stored in roundRectPath on this call or
                    // an earlier one; otherwise it throws NullPointerException.
                    drawPath(
                        path = roundRectPath.element!!,
                        brush = brush,
                    )
                }
            }

            1 -> {
                val placeables = first as Array<Placeable>
                val measurables = second as List<Measurable>
                val measureScope = third as MeasureScope
                val measuredWidth = fourth as Ref.IntRef
                val measuredHeight = fifth as Ref.IntRef
                val boxPolicy = sixth as o
                return (p1 as Placeable.PlacementScope).run {
                    // Placeables and measurables are paired by index, so both must be in the same
                    // order and measurables must be at least as long. Width and height are read
                    // from the Refs at placement time, so the values written during measure are
                    // the ones used.
                    for ((index, placeable) in placeables.withIndex()) {
                        placeInBox(
                            placeable,
                            measurables[index],
                            measureScope.layoutDirection,
                            measuredWidth.element,
                            measuredHeight.element,
                            boxPolicy.a,
                        )
                    }
                }
            }

            2 -> {
                val checkCache = first as j2

                val boxBackgroundColor = second as State<Color?>
                val boxBorderColor = third as State<Color?>

                val checkmarkColor = fourth as State<Color?>
                val checkmarkFraction = fifth as State<Float?>
                val crossFraction = sixth as State<Float?>

                return (p1 as DrawScope).run {
                    // The stroke width is floored to whole pixels. Stroke and radius both come
                    // from CheckboxKt values converted from Dp with the current density.
                    val strokeWidth = floor(CheckboxKt.d.toPx())

                    val boxColor = boxBackgroundColor.value!!
                    val borderColor = boxBorderColor.value!!

                    val radius = CheckboxKt.e.toPx()

                    val halfStrokeWidth = strokeWidth / 2
                    val stroke = Stroke(strokeWidth)

                    // Only size.width is read, so the box and the check mark are laid out as a
                    // square of that width whatever the height.
                    val checkboxSize = size.width

                    // Matching colours need just one filled rect. Otherwise the fill is inset by a
                    // full stroke, and the border is stroked on a rect inset by half a stroke,
                    // because a stroke is centred on its path. With size 20 and stroke 2, the fill
                    // sits at (2,2) with size 16, and the border rect sits at (1,1) with size 18,
                    // so its stroke covers 0 to 2 and 18 to 20.
                    if (boxColor == borderColor) {
                        drawRoundRect(
                            color = boxColor,
                            size = Size(checkboxSize, checkboxSize),
                            cornerRadius = CornerRadius(radius, radius),
                            style = Fill,
                        )
                    } else {
                        val innerSize = checkboxSize - strokeWidth * 2
                        // Clamped at zero so the inner corner radius cannot go negative when the
                        // outer radius is smaller than the stroke.
                        val innerRadius = max(0f, radius - strokeWidth)
                        drawRoundRect(
                            color = boxColor,
                            topLeft = Offset(strokeWidth, strokeWidth),
                            size = Size(innerSize, innerSize),
                            cornerRadius = CornerRadius(innerRadius, innerRadius),
                            style = Fill,
                        )
                        drawRoundRect(
                            color = borderColor,
                            topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
                            size = Size(checkboxSize - strokeWidth, checkboxSize - strokeWidth),
                            cornerRadius = CornerRadius(radius - halfStrokeWidth, radius - halfStrokeWidth),
                            style = stroke,
                        )
                    }

                    val currentCheckmarkColor = checkmarkColor.value!!
                    val checkDrawFraction = checkmarkFraction.value!!
                    val crossDrawFraction = crossFraction.value!!

                    val checkStroke = Stroke(width = strokeWidth, cap = StrokeCap.Square)
                    val width = size.width

                    // The check mark's corner points move towards the center as the cross fraction grows
                    val crossX = lerp(0.4f, 0.5f, crossDrawFraction)
                    val crossY = lerp(0.7f, 0.5f, crossDrawFraction)
                    val leftY = lerp(0.5f, 0.5f, crossDrawFraction)
                    val rightY = lerp(0.3f, 0.5f, crossDrawFraction)

                    // The objects in checkCache are reset and refilled on every draw. With width
                    // 20 and cross fraction 0, the points are (4,10), (8,14) and (16,6), a check
                    // mark. At fraction 1 they become (4,10), (10,10) and (16,10), a straight
                    // line.
                    checkCache.a.reset()
                    val checkPath = checkCache.a
                    checkPath.moveTo(0.2f * width, leftY * width)
                    checkPath.lineTo(crossX * width, crossY * width)
                    checkPath.lineTo(0.8f * width, width * rightY)

                    val pathMeasure = checkCache.b
                    pathMeasure.setPath(checkPath, forceClosed = false)
                    val checkPathPortion = checkCache.c
                    checkPathPortion.reset()
                    // Only the first checkDrawFraction of the path's total length is copied into
                    // the segment path, so 0 draws nothing, 0.5 draws half the length and 1 draws
                    // the whole path.
                    pathMeasure.getSegment(
                        startDistance = 0f,
                        stopDistance = pathMeasure.length * checkDrawFraction,
                        destination = checkPathPortion,
                        startWithMoveTo = true,
                    )
                    drawPath(
                        path = checkCache.c,
                        color = currentCheckmarkColor,
                        style = checkStroke,
                    )
                }
            }

            3 -> {
                val rawOffset = first as MutableFloatState
                val pressOffset = second as MutableFloatState
                val min = third as Ref.FloatRef
                val max = fourth as Ref.FloatRef

                val currentValue = fifth as State<((Float) -> Unit)?>
                val value = sixth as ClosedFloatingPointRange<Float>

                return (p1 as Float).run {
                    // Add the drag delta and the pending press offset to the raw offset
                    rawOffset.floatValue = rawOffset.floatValue + p1 + pressOffset.floatValue
                    // Clearing the press offset makes sure it is added on one drag event only.
                    pressOffset.floatValue = 0f

                    // SliderKt.h receives the bounds and the clamped offset, and its result is the
                    // fraction for lerp between the range ends, so a result of 0.25 on a 0 to 100
                    // range calls the callback with 25. The !! throws if the callback state holds
                    // null.
                    currentValue.value!!(
                        lerp(
                            value.start,
                            value.endInclusive,
                            SliderKt.h(
                                min.element,
                                max.element,
                                rawOffset.floatValue.coerceIn(min.element, max.element),
                            ),
                        ),
                    )
                }
            }

            4 -> {
                val fromScreen = first as FromScreen
                val screenViewTracker = second as ScreenViewTracker
                val vehicleDetails = third as VehicleDetail
                val resultOrigin = fourth as SearchResultType
                val resultPosition = fifth as Int?
                val swipeComponent = sixth as SwipeDetailsComponent.SwipeDetailsTrackingData

                return (p1 as ListingTrackingData).run {
                    // The listing's performance tracking parameters are merged into fromScreen.
                    // The merged screen is both sent on the event and used as the key for the
                    // homepage widget id lookup.
                    val screenWithParameters =
                        fromScreen.addPerformanceProductTrackingParametersIfMissing(
                            performanceProductTrackingParameters,
                        )

                    // Besides returning the event, this branch calls addDpv with the listing's
                    // make and model text and the vehicle's listing id. It also takes the count
                    // from getOcsCountAndReset.
                    screenViewTracker.dpvTracker.addDpv(
                        makeText,
                        modelText,
                        vehicleDetails.listingId,
                    )

                    // This is null when there is no last search query, and the event then carries
                    // no search attributes.
                    val searchAttributesRemoteV2Data =
                        screenViewTracker.searchQueryProvider.getLastSearchQuery()?.asSearch()

                    DetailScreenViewEvent(
                        listingTrackingData = this,
                        serviceType = vehicleDetails.serviceType,
                        fromScreen = screenWithParameters,
                        adTierInfo = vehicleDetails.adTier,
                        resultOrigin = resultOrigin,
                        resultPosition = resultPosition,
                        ocsCount = screenViewTracker.ocsCounter.getOcsCountAndReset(),
                        searchAttributes = searchAttributesRemoteV2Data,
                        homepageWidgetArtId = screenViewTracker.homepageWidgetArtIds[screenWithParameters],
                        swipeDetailsCTATrackingData = swipeComponent,
                        isAutotraderCA = screenViewTracker.brandConfiguration.isAutoTraderCa,
                        impressionCorrelationId = screenViewTracker.impressionCorrelationId,
                    )
                }
            }

            5 -> {
                val mutationEffects = first as FavouriteMutationEffects
                val sellerType = second as SellerType?
                val serviceType = third as ServiceType?
                val statusId = fourth as String
                val fromScreen = fifth as FromScreen
                val pageId = sixth as PageId
                (p1 as ListingTrackingData).run {
                    // The event always marks the listing as a favourite and uses statusId as the
                    // listing id. The explicit service and seller types take precedence; the
                    // listing tracking data's values are used only where those are null.
                    mutationEffects.favouriteLeadManager.onFavouriteEvent(
                        ListingFavouriteLeadEvent(
                            listingId = statusId,
                            isFavourite = true,
                            fromScreen = fromScreen,
                            pageId = pageId,
                            serviceType = serviceType ?: this.serviceType,
                            sellerType = sellerType ?: this.sellerType,
                        ),
                    )
                }
                return Unit
            }

            6 -> {
                val makeModelViewType = first as String
                val fromScreen = second as String
                val positionInApp = third as String
                val positionInPage = fourth as String
                val dataLayer = fifth as DataLayer
                val adTierName = sixth as String

                return (p1 as ListingTrackingData).run {
                    // Returns the impression event with the category fixed to All and the listing
                    // tracking data as the last argument.
                    DynamicWidgetEvent.Impression(
                        CommonCategory.All,
                        makeModelViewType,
                        fromScreen,
                        positionInApp,
                        positionInPage,
                        dataLayer,
                        adTierName,
                        this,
                    )
                }
            }

            else -> {
                val paths = first as ArrayList<java.nio.file.Path>
                val copyAction = second as Function3<Any?, Any?, Any?, Any?>
                val sourcePath = third as java.nio.file.Path
                val targetPath = fourth as java.nio.file.Path
                val resolvedTargetPath = fifth as java.nio.file.Path
                val onError = sixth as Function3<Any?, Any?, Any?, Any?>

                // Registers the callbacks of the file tree walk
                return (p1 as FileVisitorBuilder).run {
                    // The pre-visit, visit-file and post-visit handlers all receive the same paths
                    // list instance along with the same copy action, paths and error handler. The
                    // failure handler gets only the error handler and the three paths.
                    onPreVisitDirectory(
                        c4(paths, copyAction, sourcePath, targetPath, resolvedTargetPath, onError),
                    )
                    onVisitFile(
                        j(paths, copyAction, sourcePath, targetPath, resolvedTargetPath, onError),
                    )
                    onVisitFileFailed(
                        k(onError, sourcePath, targetPath, resolvedTargetPath),
                    )
                    onPostVisitDirectory(
                        PostVisitDirectoryHandler(paths, onError, sourcePath, targetPath, resolvedTargetPath, 24),
                    )
                }
            }
        }
    }
}
