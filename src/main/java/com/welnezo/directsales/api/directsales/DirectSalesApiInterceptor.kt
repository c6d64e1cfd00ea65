/*
 * Redirects every outgoing request to the configured direct-sales base URL, keeping its encoded
 * path and query. Requests already under that base go through untouched, so the rewrite never
 * applies twice.
 */
package com.welnezo.directsales.api.directsales

import android.content.Context
import com.welnezo.directsales.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Sends the direct-sales requests to the backend the setting `direct_sales_base_url` names, keeping
 * their path and query.
 */
class DirectSalesApiInterceptor @Inject constructor(context: Context) : Interceptor {

    private val baseUrl = context.getString(R.string.direct_sales_base_url).toHttpUrl()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        // A prefix check on the full URL text, so a request already rewritten or built against the
        // base passes as is.
        if (url.toString().startsWith(baseUrl.toString())) return chain.proceed(request)
        val target = baseUrl.newBuilder()
            .addEncodedPathSegments(url.encodedPath.removePrefix("/"))
            .encodedQuery(url.encodedQuery)
            .build()
        return chain.proceed(request.newBuilder().url(target).build())
    }
}
