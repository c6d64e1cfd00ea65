/*
 * Holds an atomic flag, so a compare-and-set from false to true succeeds for just one thread.
 */
package com.welnezo.core.dagger

import java.util.concurrent.atomic.AtomicBoolean

/** Lets one caller through: the first to set [didRun] from false to true. */
class Once {
    val didRun = AtomicBoolean(false)
}
