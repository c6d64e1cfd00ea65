package com.welnezo.chat

/**
 * The listing and seller a chat channel is about.
 */
data class ChatModel(
    val listingId: String,
    val sellerId: String,
    val channelTitle: String,
    val channelImage: String,
)
