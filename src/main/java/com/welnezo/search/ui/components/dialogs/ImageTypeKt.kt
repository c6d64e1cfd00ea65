/*
 * Shows an image in a ShapeableImageView after shaping the view for an ImageType. Both public
 * overloads make the view visible and apply the shape first, then set the image from a resource id
 * or a drawable.
 */
@file:JvmName("ImageTypeKt")

package com.welnezo.search.ui.components.dialogs

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.welnezo.core.extensions.dpToPx
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily

fun ShapeableImageView.setImageInShape(imageRes: Int, imageType: ImageType) {
    applyRoundShape(imageType)
    setImageResource(imageRes)
}

fun ShapeableImageView.setImageInShape(imageDrawable: Drawable?, imageType: ImageType) {
    applyRoundShape(imageType)
    setImageDrawable(imageDrawable)
}

/**
 * NORMAL changes nothing, so a shape, size or scale type set earlier stays on the view.
 */
private fun ShapeableImageView.applyRoundShape(imageType: ImageType) {
    visibility = View.VISIBLE
    when (imageType) {
        is ImageType.NORMAL -> {}
        is ImageType.ROUND -> {
            // The corner radius is half the side in pixels; if dpToPx gives 80 for the diameter,
            // each corner gets radius 40, so the square view is drawn as a circle.
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, (dpToPx(imageType.diameterInDP).toFloat() / 2)).build()
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Width and height are both set to the diameter, giving the square the corner radius
            // needs to make a circle.
            layoutParams.height = dpToPx(imageType.diameterInDP)
            layoutParams.width = dpToPx(imageType.diameterInDP)
        }
    }
}
