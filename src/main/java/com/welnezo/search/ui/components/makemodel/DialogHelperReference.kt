/*
 * Wraps MakeModelComponent.dialogHelper as a one-argument function object that keeps its receiver,
 * so it can be passed wherever a function from State to Search is expected.
 */
package com.welnezo.search.ui.components.makemodel

import com.welnezo.core.business.search.Search
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class DialogHelperReference constructor(receiver: MakeModelComponent) :
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") FunctionReferenceImpl(
        1,
        receiver,
        MakeModelComponent::class.java,
        "dialogHelper",
        "dialogHelper(Lcom/welnezo/search/ui/components/makemodel/MakeModelComponent\$State;)Lcom/welnezo/core/business/search/Search;",
        0
    ), Function1<MakeModelComponent.State, Any?> {
    /**
     * Casts the stored receiver back to MakeModelComponent and forwards the state; the Search
     * return type narrows the Any? declared by Function1.
     */
    override operator fun invoke(state: MakeModelComponent.State): Search {
        return (this.receiver as MakeModelComponent).dialogHelper(state)
    }
}
