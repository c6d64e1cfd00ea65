package androidx.compose.ui.adaptive

import androidx.window.layout.WindowLayoutInfo

// Applies the posture resolved from one emitted window layout to the media scope.
internal class WindowPostureCollector(
    private val mediaScope: UiMediaScopeImpl,
    private val layoutInfo: WindowLayoutInfo
) {
    /**
     * Each layout emission replaces the posture outright. Nothing from the previous layout is
     * kept.
     */
    suspend fun invokeSuspend() {
        mediaScope._windowPosture = resolvePosture(layoutInfo)
    }
}
