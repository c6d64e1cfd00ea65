/*
 * Wraps a component so that its dialogHelper can be passed around as a plain function from State
 * to Search.
 */
package com.welnezo.search.ui.components.colorupholstery

import com.welnezo.core.business.search.Search

internal class DialogHelperFunction(private val receiver: ColorUpholsteryComponent) :
    (ColorUpholsteryComponent.State) -> Search {
    override fun invoke(state: ColorUpholsteryComponent.State): Search = receiver.dialogHelper(state)
}
