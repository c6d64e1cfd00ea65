package com.welnezo.purchase.billing

import com.welnezo.core.coroutines.DispatcherProvider
import com.welnezo.core.utils.logging.ThrowableReporter
import javax.inject.Inject

/**
 * The app's access to the store's billing.
 */
class BillingClientWrapper @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val throwableReporter: ThrowableReporter,
)
