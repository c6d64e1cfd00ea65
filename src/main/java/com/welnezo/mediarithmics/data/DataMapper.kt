/*
 * Joins the segment ids with commas; empty data gives an empty string.
 */
package com.welnezo.mediarithmics.data

import javax.inject.Inject

class DataMapper @Inject constructor() {

    fun map(input: SegmentsResponse): String = input.data.joinToString(",") { it.id }
}
