package com.welnezo.core.ui.lockorientation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/**
 * Locks the screen orientation to the specified value and restores it when the composable leaves
 * the composition.
 *
 * It reads [LocalContext] to walk up the context chain and find an [Activity]. If no Activity is
 * found, it is a no-op.
 */
@Composable
fun LockScreenOrientation(
    orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
    enabled: Boolean = true,
) {
    val context = LocalContext.current
    // Checked before the effect, so switching enabled to false at runtime removes the effect and
    // its onDispose restores the earlier orientation.
    if (!enabled) return
    // Keyed on Unit, so a new orientation argument is ignored until the effect leaves and
    // re-enters composition.
    DisposableEffect(Unit) {
        val activity = context.findActivity() ?: return@DisposableEffect onDispose {}
        // Read before overwriting so onDispose can restore it.
        val original = activity.requestedOrientation
        activity.requestedOrientation = orientation
        onDispose {
            activity.requestedOrientation = original
        }
    }
}

private fun Context.findActivity(): Activity? {
    var ctx: Context = this
    while (ctx !is Activity) {
        // Stops at the first context that is not a wrapper.
        if (ctx !is ContextWrapper) return null
        ctx = ctx.baseContext
    }
    return ctx
}
