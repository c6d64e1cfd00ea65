package com.welnezo.core.utils

/**
 * When test returns null, expected itself is returned.
 */
inline fun <Outer, reified Inner> eqInline(
    expected: Outer,
    noinline access: (Outer) -> Inner,
    test: ((Any) -> Boolean) -> Any?
): Outer {
    // Values of the inner type are compared with the unwrapped expected value
    return test {
        // Reified Inner makes this runtime check possible; other arguments compare against
        // expected whole.
        if (it is Inner) {
            access(expected) == it
        } else {
            expected == it
        }
    } as Outer? ?: expected
}
