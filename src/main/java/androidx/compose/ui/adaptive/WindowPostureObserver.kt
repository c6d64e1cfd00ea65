package androidx.compose.ui.adaptive

import android.content.Context
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Follows the window layout of the context and keeps the media scope's posture up to date.
internal class WindowPostureObserver(
    private val context: Context,
    private val mediaScope: UiMediaScopeImpl
) {
    suspend fun invokeSuspend() {
        var flow: Flow<WindowLayoutInfo>
        flow = WindowInfoTracker.getOrCreate(context).windowLayoutInfo(context)
        // collectLatest cancels a collector still running for an older layout when a newer one
        // arrives. This call does not return while the flow keeps emitting.
        flow.collectLatest { layoutInfo ->
            WindowPostureCollector(mediaScope, layoutInfo).invokeSuspend()
        }
    }
}
