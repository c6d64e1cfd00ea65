package com.welnezo.leasing.fragment

import com.welnezo.core.dialogs.InfoDialog

/**
 * The leasing market info.
 */
class LeasingMarktInfoDialog : InfoDialog()
