/*
 * Marker contract for the results-button count; its presenter declares no members.
 */
package com.welnezo.resultcount.contract

/** The result count of a search, shown on a results button. */
interface ResultCountContract {
    interface Presenter
}
