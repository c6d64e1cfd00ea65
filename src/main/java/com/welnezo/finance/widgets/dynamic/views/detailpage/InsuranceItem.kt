/*
 * Each subclass picks its title string at construction from isBike: FullyComprehensive(true) gets
 * insurance_fully_bike and FullyComprehensive(false) gets insurance_fully; the id is resolved when
 * the view binds it.
 */
package com.welnezo.finance.widgets.dynamic.views.detailpage

import androidx.annotation.StringRes
import com.welnezo.finance.R

/**
 * An insurance coverage tile: its title, for cars or bikes.
 */
sealed class InsuranceItem(@StringRes val title: Int) {
    class FullyComprehensive(isBike: Boolean) :
        InsuranceItem(if (isBike) R.string.insurance_fully_bike else R.string.insurance_fully)
    class PartiallyComprehensive(isBike: Boolean) :
        InsuranceItem(if (isBike) R.string.insurance_partially_bike else R.string.insurance_partially)
    class AutomotiveLiability(isBike: Boolean) :
        InsuranceItem(if (isBike) R.string.insurance_liability_bike else R.string.insurance_liability)
}
