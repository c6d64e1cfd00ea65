/*
 * Sendbird ViewModelFactory subclass. When the requested class is CustomChannelViewModel or any of
 * its supertypes, it builds a CustomChannelViewModel from the share data loader, channel URL and
 * message list params. Every other class falls back to the base factory.
 */
package com.welnezo.chat.uikit

import androidx.lifecycle.ViewModel
import com.welnezo.chat.api.sharedata.ShareDataLoader
import com.welnezo.chat.ui.channel.CustomChannelViewModel
import com.sendbird.android.params.MessageListParams
import com.sendbird.uikit.vm.ViewModelFactory

class CustomViewModelFactory(
    private val shareDataLoader: ShareDataLoader,
    private val channelUrl: String,
    private val params: MessageListParams,
) : ViewModelFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(CustomChannelViewModel::class.java)) {
            CustomChannelViewModel(shareDataLoader, channelUrl, params)
        } else {
            super.create(modelClass)
        } as T
    }
}
