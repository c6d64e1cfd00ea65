/*
 * Invokes the function passed in with a null argument.
 */
package com.sendbird.android.collection

internal object NullArgFunctionInvoker : (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        val function = p1 as (Any?) -> Unit
        function.invoke(null)
    }
}
