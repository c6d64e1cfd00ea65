/*
 * Lists lead types, each carrying the string sent as the enquiry event's type.
 */
package com.welnezo.contact.tracker

enum class LeadFirebaseEventType(val typeName: String) {
    EMAIL("email"),
    PHONE("phone"),
    WHATSAPP("whatsapp"),
    CHAT("chat");
}
