/*
 * Holds fixed test-tag strings for the make and model screens' top bar, filter field and make
 * grid, each prefixed MAKE. or MODEL. according to the screen.
 */
package com.welnezo.core_compose.gridviewcomponent

/** Test tags of the make and model screens' top bar. */
data class MakeModelTopAppBarTags(val backArrowTag: String?, val titleTag: String?, val closeButtonTag: String?)

/** Test tag of the make and model screens' filter field. */
data class MakeModelInputTextTags(val inputTextTag: String? = null)

/** Test tags of the make and model screens. */
object MakeModelTags {
    object MakeTags {
        val TopBar = MakeModelTopAppBarTags("MAKE.BACK", "MAKE.TITLE", "MAKE.CLOSE")
        const val MakeGridView = "MAKE.GRID"
        val MakeInputText = MakeModelInputTextTags("MAKE.INPUT")
    }

    /**
     * The model screen has tags only for its top bar and filter field, with no grid tag.
     */
    object ModelTags {
        val TopBar = MakeModelTopAppBarTags("MODEL.BACK", "MODEL.TITLE", "MODEL.CLOSE")
        val ModelInputText = MakeModelInputTextTags("MODEL.INPUT")
    }
}
