/*
 * Draws a border for a generic outline in one of two ways: it fills the whole outline path with
 * the brush, or it records the border into an offscreen graphics layer and draws that layer at the
 * outline's bounds. The stroke from borderLogic.b() is read on every draw, and it decides which
 * way is used.
 */
package androidx.compose.foundation.border

import androidx.compose.animation.core.y
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.CompositingStrategy
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.IntSize

class b(
    val borderLogic: BorderLogic,
    val stroke: Float,
    val outline: Outline.Generic,
    val brush: Brush,
    val graphicsLayer: () -> GraphicsLayer,
    val outer: Rect,
    val size: IntSize,
    val pathForTileBrush: Path,
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        p1.run {
            // The local stroke shadows the field of the same name, so the comparison below reaches
            // the field through this@b.
            val stroke = borderLogic.b().coerceAtLeast(0f)
            // A wide enough stroke fills the whole outline; otherwise the border is recorded
            // into an offscreen layer translated to the outline's bounds
            if (stroke * 2f > this@b.stroke) {
                drawPath(outline.path, brush)
            } else {
                val layer = graphicsLayer()
                layer.compositingStrategy = CompositingStrategy.Offscreen
                val dx = outer.left
                val dy = outer.top
                val cw = drawContext
                // The translation is undone in the finally, so the draw context transform is
                // restored even when recording or drawing the layer throws.
                cw.transform.translate(dx, dy)
                try {
                    layer.record(this@b.size, y(outer, outline, brush, stroke, pathForTileBrush))

                    drawLayer(layer)
                } finally {
                    cw.transform.translate(-dx, -dy)
                }
            }
        }
    }
}
