/*
 * RequiredDataProviderImpl implements the memberless RequiredDataProvider, holding a lazily
 * created DirectSalesService and the ConfirmedAppointmentTracker it is given.
 */
package com.welnezo.directsales.api.directsales

import com.welnezo.directsales.tracking.ConfirmedAppointmentTracker
import dagger.Lazy

/** The data the direct-sales service requires of a booking. */
interface RequiredDataProvider

class RequiredDataProviderImpl(
    private val service: Lazy<DirectSalesService>,
    private val tracker: ConfirmedAppointmentTracker
) : RequiredDataProvider
