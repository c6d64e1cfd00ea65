package com.welnezo.core.dialogs

/**
 * The super deal info.
 */
class SuperDealInfoDialog : InfoDialog()
