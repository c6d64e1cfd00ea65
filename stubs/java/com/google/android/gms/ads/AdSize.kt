// Stand-in for Google Mobile Ads' banner size, which is not served to this build.
package com.google.android.gms.ads

data class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val FLUID = AdSize(-3, -4)
    }
}
