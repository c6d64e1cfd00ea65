/*
 * Bundles a permission, the key its result is registered under and the callbacks for each answer.
 * The notification case requires API 33 (TIRAMISU), where that permission was added.
 */
package com.welnezo.core.activity.permission

import android.Manifest
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * A runtime permission a screen asks for, and what to do with the user's answer.
 */
sealed class RequestPermission(
    val permission: String,
    val requestingClassName: String,
    val onGranted: () -> Unit,
    val onDenied: () -> Unit
) {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    class NotificationRequestPermission(requestingClassName: String, onGranted: () -> Unit, onDenied: () -> Unit) :
        RequestPermission(Manifest.permission.POST_NOTIFICATIONS, requestingClassName, onGranted, onDenied)
}
