/*
 * Wraps an OnlineCarSalesComponent as a one-argument function. The superclass call records arity
 * 1, the receiver, the owner class, the name dialogHelper and its JVM signature. invoke casts the
 * stored receiver back and forwards the State to dialogHelper, returning its Search.
 */
package com.welnezo.search.ui.components.onlinecarsales

import com.welnezo.core.business.search.Search
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DialogHelperFunction(receiver: OnlineCarSalesComponent) :
    FunctionReferenceImpl(
        1,
        receiver,
        OnlineCarSalesComponent::class.java,
        "dialogHelper",
        "dialogHelper(Lcom/welnezo/search/ui/components/onlinecarsales/OnlineCarSalesComponent\$State;)Lcom/welnezo/core/business/search/Search;",
        0
    ),
    Function1<OnlineCarSalesComponent.State, Any?> {
    override fun invoke(state: OnlineCarSalesComponent.State): Search {
        return (receiver as OnlineCarSalesComponent).dialogHelper(state)
    }
}
