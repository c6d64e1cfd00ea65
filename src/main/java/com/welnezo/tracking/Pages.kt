/*
 * Link id string used when tracking a logout.
 */
package com.welnezo.tracking

const val LOGOUT = "logout"
