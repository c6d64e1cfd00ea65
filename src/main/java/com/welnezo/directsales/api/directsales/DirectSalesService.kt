/*
 * Declares the Retrofit endpoints of the direct-sales flow as suspend functions. Their paths are
 * relative, so they resolve against the client's base URL, and DirectSalesApiInterceptor can move
 * them onto the configured backend.
 */
package com.welnezo.directsales.api.directsales

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The direct-sales REST API: price estimate, dealers by zip with their availability, and booking.
 */
interface DirectSalesService {
    @POST("directsales/estimates")
    suspend fun estimate(@Body query: EstimateRequestQuery): EstimateResponse

    @GET("directsales/dealers")
    suspend fun dealers(@Query("zip") zipCode: String): DirectSalesAppointmentEntity

    @POST("directsales/appointments")
    suspend fun book(@Body request: DirectSalesAppointmentRequest): DirectSalesAppointmentConfirmationResponse
}
