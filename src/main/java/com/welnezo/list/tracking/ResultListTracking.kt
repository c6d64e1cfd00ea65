package com.welnezo.list.tracking

import com.welnezo.core.tracking.tagmanager.FromScreen

/** The result list, as the screen a listing is opened from. */
val RESULT_LIST = FromScreen("result_list")
