/*
 * Declares one tracker interface per step of the flow, each with an implementation built from
 * constructor dependencies. TrackingHelperImpl bundles the context, the dispatcher and the
 * plankton toggle. Every step tracker except the instructions one also takes an EventDispatcher of
 * its own next to the helper.
 */
package com.welnezo.directsales.tracking

import android.content.Context
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.directsales.DirectSalesPlanktonTrackingToggle

/** What the flow's trackers share: the context, the dispatcher and the plankton toggle. */
interface TrackingHelper

/**
 * Takes the same dispatcher and toggle types as ConfirmedAppointmentTrackerImpl, together with the
 * Android context.
 */
class TrackingHelperImpl(
    private val context: Context,
    private val dispatcher: EventDispatcher,
    private val toggle: DirectSalesPlanktonTrackingToggle
) : TrackingHelper

/** Tracks the instructions step. */
interface InstructionsTracker

/**
 * Takes only the helper, with no dispatcher of its own, unlike every other step tracker here.
 */
class InstructionsTrackerImpl(private val trackingHelper: TrackingHelper) : InstructionsTracker

/** Tracks the booking on the contact step. */
interface BookAppointmentTracker

/**
 * The dispatcher passed here is a separate parameter from the one inside the helper.
 */
class BookAppointmentTrackerImpl(private val trackingHelper: TrackingHelper, private val eventDispatcher: EventDispatcher) :
    BookAppointmentTracker

/** Tracks the price step. */
interface EstimateTracker

/**
 * Built like the booking tracker, from a helper and a dispatcher.
 */
class EstimateTrackerImpl(private val trackingHelper: TrackingHelper, private val eventDispatcher: EventDispatcher) : EstimateTracker

/** Tracks the dealer step. */
interface PickDealershipTracker

class PickDealershipTrackerImpl(private val trackingHelper: TrackingHelper, private val eventDispatcher: EventDispatcher) :
    PickDealershipTracker

/** Tracks the appointment step. */
interface PickTimeSlotTracker

class PickTimeSlotTrackerImpl(private val trackingHelper: TrackingHelper, private val eventDispatcher: EventDispatcher) :
    PickTimeSlotTracker

/** Tracks the confirmation step. */
interface ConfirmAppointmentTracker

class ConfirmAppointmentTrackerImpl(private val trackingHelper: TrackingHelper, private val eventDispatcher: EventDispatcher) :
    ConfirmAppointmentTracker

/** Tracks the car condition step. */
interface ConditionTracker

/**
 * Built like the other step trackers, from a helper and a dispatcher.
 */
class ConditionTrackerImpl(private val trackingHelper: TrackingHelper, private val eventDispatcher: EventDispatcher) : ConditionTracker
