/*
 * Describes a listing creation as three enums, each with the lowercase name tracking uses, so
 * DEALER with VIN gives dealer and vin.
 */
package com.welnezo.core.tracking.insertion

/**
 * A listing being made, as tracking names who makes it, what and how.
 */
data class InsertionEvent(val user: User, val type: Type, val method: Method) {
    enum class User(val trackingName: String) { PRIVATE("private"), DEALER("dealer") }

    enum class Type(val trackingName: String) { CREATE("create") }

    enum class Method(val trackingName: String) { MANUAL("manual"), VIN("vin") }
}
