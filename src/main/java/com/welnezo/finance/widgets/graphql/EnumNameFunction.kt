/*
 * Function object mapping any enum constant to its declared name.
 */
package com.welnezo.finance.widgets.graphql

internal object EnumNameFunction : (Enum<*>) -> String {
    override fun invoke(enum: Enum<*>): String = enum.name
}
