/*
 * loadItems fetches the playlists JSON array over OkHttp on the IO dispatcher, parses it with Gson
 * and publishes the list through stateFlow, which starts empty; failures go to the
 * ThrowableReporter and leave the state as it was.
 */
package com.welnezo.home.playlist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.welnezo.core.utils.logging.ThrowableReporter
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The playlists (curated searches) the home feed offers, loaded from the backend's `playlists`.
 */
class PlaylistWidgetViewModel @Inject constructor(
    private val client: OkHttpClient,
    @Named(BACKEND_BASE_URL) private val baseUrl: String,
    private val throwableReporter: ThrowableReporter,
) : ViewModel() {

    private val state = MutableStateFlow(PlaylistState())
    val stateFlow: StateFlow<PlaylistState> = state

    /**
     * Each call starts its own load, and whichever finishes last sets the state.
     */
    fun loadItems() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The call blocks, hence the IO dispatcher; baseUrl must end with a slash because
                // the path is appended as is, and use closes the response even when parsing
                // throws.
                client.newCall(Request.Builder().url(baseUrl + "playlists").build()).execute().use { response ->
                    Gson().fromJson(response.body!!.charStream(), Array<PlaylistItem>::class.java).toList()
                }
            }.onSuccess { state.value = PlaylistState(it) }.onFailure(throwableReporter::report)
        }
    }

    companion object {
        const val BACKEND_BASE_URL = "backend_base_url"
    }
}

data class PlaylistItem(val id: String, val title: String)

data class PlaylistState(val items: List<PlaylistItem> = emptyList())
