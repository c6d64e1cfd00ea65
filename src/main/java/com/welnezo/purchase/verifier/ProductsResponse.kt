/*
 * Carries one decoded product record; parseStoreId takes the last character of its id as the store
 * id.
 */
package com.welnezo.purchase.verifier

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProductsResponse(
  val cashStackId: String,
  val updatedAt: Long,
  val isRecommended: Boolean,
  val category: String,
  val createdAt: Long,
  val id: String,
  val duration: Int,
  val impression: Int
)
