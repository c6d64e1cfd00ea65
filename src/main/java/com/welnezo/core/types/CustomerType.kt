/*
 * Maps the user service's one-letter account type ids to account kinds.
 */
package com.welnezo.core.types

/**
 * The kind of account, by the id the user service gives it.
 */
enum class CustomerType(val id: String) {
    PRIVATE("P"),
    DEALER("D"),
}
