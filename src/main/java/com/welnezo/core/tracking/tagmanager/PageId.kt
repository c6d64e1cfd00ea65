/*
 * Lists the screens events come from, each with the id string that DataLayerBuilder sends as
 * page_id.
 */
package com.welnezo.core.tracking.tagmanager

/**
 * The screen an event was sent from, as the tag manager names it.
 */
enum class PageId(val id: String) {
    HOME("home"),
    HOME_SCREEN("home_screen"),
    SETTINGS("settings"),
    LOGOUT("logout"),
    LOGIN("login"),
    REGISTER("register"),
    FAVOURITES("favourites"),
    SEARCH("search"),
    RESULT_LIST("result_list"),
}
