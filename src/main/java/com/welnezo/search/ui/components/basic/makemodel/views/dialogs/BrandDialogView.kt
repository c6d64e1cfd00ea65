/*
 * Builds the brand selection dialog and wires its parts together: a filter field with
 * autocomplete, a grid of brands placed in the list header, and a sorted list of every brand
 * option. Every way of picking a brand (an autocomplete click, the Enter key, a grid tap or a list
 * tap) ends in withSelectedOption, which rewrites the selection element at state.position and
 * passes the result to update. Typing into the filter resets the suggestion status, and the
 * adapter's status listener then shows or clears the error text and box colour. The list and
 * autocomplete paths re-read state() when they fire, but the grid's click listener keeps the state
 * from bind time.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.extensions.hideKeyboard
import com.welnezo.core.extensions.inflate
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.FilterableOptionsAdapter
import com.welnezo.core.ui.SuggestionStatusListener
import com.welnezo.core.ui.brand.BrandAdapter
import com.welnezo.core.ui.brand.BrandGridAdapter
import com.welnezo.dialogs.DialogView
import com.welnezo.search.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelable dialog view whose layout id is left out of the parcel and set again from the resource
 * when the object is created.
 */
@Parcelize
class BrandDialogView : DialogView<BrandSelectionDialogState> {
    @IgnoredOnParcel
    override val layoutId: Int = R.layout.brand_dialog

    /**
     * The state is passed as a function, so listeners that call it get the state current at click
     * time rather than at bind time.
     */
    override fun bind(
        view: View,
        state: () -> BrandSelectionDialogState,
        update: (BrandSelectionDialogState) -> Unit
    ) {
        val listView = view.findViewById<ListView>(R.id.fragment_brand_listview)
        val editText = view.findViewById<AutoCompleteTextView>(R.id.textinput_filter_edittext)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.textinput_filter_container)
        val errorView = view.findViewById<TextView>(R.id.textinput_error)

        val selection = state().selection
        // Brands already set in any selection element; elements without a brand are skipped. These
        // are left out of the autocomplete options and handed to the grid.
        val selectedBrands =  selection.mapNotNull { it.brand }

        val filteredAdapter = getFilteredAdapter(state().options, selectedBrands, view.context)

        inputLayout.setEndIconVisible(false)
        inputLayout.editText?.doAfterTextChanged {
            // The clear icon is only shown while there is text to clear
            inputLayout.setEndIconVisible(!it.isNullOrEmpty())
        }
        inputLayout.setEndIconOnClickListener {
            clearEditText(inputLayout, it)
        }
        val suggestionListener = SuggestionStatusListener { status ->
            onSuggestionStatus(editText, errorView, inputLayout, this, status)
        }
        filteredAdapter.setStatusListener(suggestionListener)

        // Each edit resets the status to no error, so a stale error message goes away as the user
        // types until the adapter reports a new one.
        editText.doAfterTextChanged {
            suggestionListener.onStatusChanged(SuggestionStatusListener.Status(null))
        }
        setAutoCompleteBehaviour(editText, filteredAdapter, state().options) {
            update(withSelectedOption(state(), it))
        }
        val options = state().options
        val selectedAdapter = BrandAdapter(
            options = options,
            isSortingEnabled = true
        ).apply {
            // Only Item elements select a brand; taps on other element types are ignored.
            setOnItemclick { item ->
                if (item is BrandAdapter.Element.Item) {
                    update(withSelectedOption(state(), item.data))
                }
            }
        }
        listView.adapter = selectedAdapter

        // Not attached here because addHeaderView below attaches it to the list.
        val headerView = listView
            .inflate(R.layout.dialog_grid_brand_header, attachToRoot = false)
        val brandGridRecycleView : RecyclerView = headerView.findViewById(R.id.dialog_brand_header_brand_grid_recycler_view)

        setupBrandGrid(state(), brandGridRecycleView, selectedBrands, update)

        listView.addHeaderView(headerView)
        listView.setOnScrollListener(
            object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                }

                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int) {
                    // Position 0 is the grid header, so the fast scroller stays off while the
                    // header is the first visible row.
                    listView.isFastScrollEnabled = firstVisibleItem != 0
                }
            })
    }

    /**
     * Clearing the text fires the doAfterTextChanged listeners, which hide the end icon and reset
     * the suggestion status.
     */
    private fun clearEditText(inputLayout: TextInputLayout, view: View?) {
        inputLayout.editText?.text = null
    }

    /**
     * A non-null status.error is a string resource id that is shown, and null clears the error.
     * Nothing happens when editText is null.
     */
    private fun onSuggestionStatus(
        editText: AutoCompleteTextView?,
        errorView: TextView,
        inputLayout: TextInputLayout,
        view: BrandDialogView,
        status: SuggestionStatusListener.Status
    ) {
        editText?.also {
            val errorData = errorView to inputLayout

            status.error?.let { error ->
                view.showError(errorData, error)
            } ?: view.clearError(errorData)
        }
    }

    private fun clearError(errorData : Pair<TextView, TextInputLayout>) {
        val (errorTextView, inputLayout) = errorData
        errorTextView.apply {
            text = null
            visibility = View.GONE
        }
        inputLayout
            .setBoxStrokeColor(
                ContextCompat.getColor(
                    inputLayout.context,
                    com.welnezo.core.R.color.colorOnSurface))
    }

    private fun createOptionClickListener(
        state: BrandSelectionDialogState,
        update: (BrandSelectionDialogState) -> Unit
    ): View.OnClickListener =
        View.OnClickListener { onOptionClicked(state, update, this, it) }

    private fun onOptionClicked(
        state: BrandSelectionDialogState,
        update: (BrandSelectionDialogState) -> Unit,
        view: BrandDialogView,
        v: View
    ) {
        // The tag holds the option's value. A view that is already selected or disabled is
        // ignored, so tapping it sends no update.
        val optionValue = v.tag as? String
        if (!v.isSelected && v.isEnabled) {

            val option = state.options.firstOrNull { it.value == optionValue }
            option?.let { update(view.withSelectedOption(state, it)) }
        }
    }

    private fun showError(
        errorData : Pair<TextView, TextInputLayout>,
        errorView: Int
    ) {
        val (errorTextView, inputLayout) = errorData
        errorTextView.apply {
            text = context.getString(errorView)
            visibility = View.VISIBLE
        }
        inputLayout
            .setBoxStrokeColor(
                ContextCompat.getColor(
                    inputLayout.context,
                    com.welnezo.core.R.color.colorError))
    }

    private fun setupBrandGrid(
        state: BrandSelectionDialogState,
        brandGridRecycleView: RecyclerView,
        selectedBrands: List<VehicleSearchParameterOption>,
        update: (BrandSelectionDialogState) -> Unit
    ) {
        // The preselected brand is the entry of selectedBrands at state.position, and getOrNull
        // gives null when position is past its end.
        val brandGridAdapter = BrandGridAdapter(
            brandGridRecycleView.context,
            state.lastSearchedBrands,
            state.options,
            selectedBrands.getOrNull(state.position),
            selectedBrands,
            state.serviceType,
            createOptionClickListener(state, update),
            state.unavailableLabel,
            6)


        // The when has no else branch, so it must cover every ServiceType; adding a service type
        // needs a branch here. Only CAR and BIKE show the grid.
        brandGridRecycleView.visibility =
            when (state.serviceType) {
                ServiceType.CAR, ServiceType.BIKE -> View.VISIBLE
                ServiceType.TRAILER, ServiceType.CARAVAN, ServiceType.TRANSPORTER -> View.GONE
            }

        // Three columns.
        brandGridRecycleView.layoutManager = GridLayoutManager(brandGridRecycleView.context, 3)
        brandGridRecycleView.adapter = brandGridAdapter
    }

    private fun setAutoCompleteBehaviour(
        autoCompleteTextView: AutoCompleteTextView,
        filteredAdapter: FilterableOptionsAdapter,
        options: List<VehicleSearchParameterOption>,
        update: (VehicleSearchParameterOption) -> Unit
    ) {
        autoCompleteTextView.apply {
            setAdapter(filteredAdapter)
            // Suggestions appear after the first typed character.
            threshold = 1
            onItemClickListener = AdapterView.OnItemClickListener { av, _, i, _ ->
                onAutoCompleteItemClick(update, av, i)
            }
            // Returns true only when Enter matched an option, so all other keys keep their normal
            // handling.
            setOnKeyListener { _, _, event -> onAutoCompleteKey(this, options, update, event) }
        }
    }

    private fun onAutoCompleteKey(
        autoCompleteTextView: AutoCompleteTextView,
        options: List<VehicleSearchParameterOption>,
        update: (VehicleSearchParameterOption) -> Unit,
        event: KeyEvent
    ): Boolean {
        // Enter picks the first option, in list order, whose label starts with the typed text,
        // ignoring case. For example, "au" with options [Alfa, Audi, Austin] picks Audi. With
        // empty text the first option matches.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            val text = autoCompleteTextView.text.toString()
            options.forEach {
                // The length check keeps substring inside the label's bounds when the typed text
                // is longer than the label.
                if (it.label.length >= text.length && text.equals(it.label.substring(0, text.length), true)) {
                    autoCompleteTextView.setText(it.label)
                    update(it)
                    autoCompleteTextView.dismissDropDown()
                    autoCompleteTextView.hideKeyboard()
                    return true
                }
            }
        }
        return false
    }

    private fun onAutoCompleteItemClick(
        update: (VehicleSearchParameterOption) -> Unit,
        av: AdapterView<*>,
        i: Int
    ) {
        // The safe cast ignores any item that is not an option.
        val option = av.getItemAtPosition(i) as? VehicleSearchParameterOption
        option?.let { update(it) }
    }

    /**
     * Suggestions cover only brands that are not selected yet; the selected list is passed along
     * as well.
     */
    private fun getFilteredAdapter(
        options: List<VehicleSearchParameterOption>,
        selectedBrands : List<VehicleSearchParameterOption>,
        context: Context
    ) = FilterableOptionsAdapter(context, options.filter { !selectedBrands.contains(it) }, selectedBrands)

    fun withSelectedOption(state: BrandSelectionDialogState, vspo: VehicleSearchParameterOption): BrandSelectionDialogState {
        // An option whose value (id) is -1 stores no brand at this position, so choosing it clears the
        // brand instead of setting one.
        val brand = if (vspo.value == "-1") null else vspo
        val selection = state.selection
        val position = state.position
        // Only the element at position is replaced: it is copied with the new brand, and its other
        // three copied fields are reset to two empty sets and null. For example, with selection
        // [A, B, C] and position 1, choosing D gives [A, D with reset fields, C]. A position
        // outside the list leaves every element unchanged.
        val updatedElements = selection.mapIndexed { index, element ->
            if (position == index) {
                element.copy(brand, emptySet(), emptySet(), null)
            } else {
                element
            }
        }
        return state.copy(selection = selection.copy(updatedElements))
    }
}
