package com.welnezo.utils

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.welnezo.core.types.ServiceType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads images from the web into image views, off the main thread.
 */
object ImageLoader {

    private val client = OkHttpClient()

    /** Bikes are shown whole; other vehicles fill the view. */
    fun loadImageCropAware(imageView: ImageView, url: String?, serviceType: ServiceType) {
        imageView.scaleType =
            if (serviceType == ServiceType.BIKE) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        load(imageView, url)
    }

    fun load(imageView: ImageView, url: String?, configure: LoaderConfig.() -> Unit = {}) {
        val config = LoaderConfig().apply(configure)
        config.placeholderRes?.let(imageView::setImageResource)
        // The view's tag names its latest request, so an earlier download that ends later is not shown.
        val request = Any().also { imageView.tag = it }
        Single.fromCallable {
            client.newCall(Request.Builder().url(url!!).build()).execute().use {
                BitmapFactory.decodeStream(it.body!!.byteStream())!!
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { imageView.tag === request }
            .subscribe({ imageView.setImageBitmap(it); config.onSuccess() }, { if (imageView.tag === request) config.onError() })
    }
}
