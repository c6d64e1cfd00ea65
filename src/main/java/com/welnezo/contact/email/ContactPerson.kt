package com.welnezo.contact.email

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both kotlinx-serializable and Parcelable; any field may be null.
 */
@Serializable
@Parcelize
data class ContactPerson(
    val name: String?,     // Can be null
    val position: String?, // Can be null
    val languages: String?, // Can be null
    val image: String?,   // Can be null
) : Parcelable
