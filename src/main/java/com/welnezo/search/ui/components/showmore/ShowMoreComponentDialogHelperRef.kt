/*
 * Wraps ShowMoreComponent.dialogHelper, bound to a receiver, as a one-argument function from State
 * to Search, so it can be passed wherever such a function is expected.
 */
package com.welnezo.search.ui.components.showmore

import com.welnezo.core.business.search.Search
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowMoreComponentDialogHelperRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ShowMoreComponent::class.java,
        "dialogHelper",
        "dialogHelper(Lcom/welnezo/search/ui/components/showmore/ShowMoreComponent\$State;)" +
            "Lcom/welnezo/core/business/search/Search;", 0),
    Function1<ShowMoreComponent.State, Search> {
    /**
     * The receiver must be a ShowMoreComponent because the cast fails otherwise; the state is
     * passed to its dialogHelper unchanged.
     */
    override fun invoke(p0: ShowMoreComponent.State): Search =
        (this.receiver as ShowMoreComponent).dialogHelper(p0)
}
