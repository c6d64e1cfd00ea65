package com.welnezo.chat.uikit

import com.sendbird.uikit.fragments.UIKitFragmentFactory
import javax.inject.Inject

/**
 * The app's factory of the chat kit's screens.
 */
class As24UIKitFragmentFactory @Inject constructor() : UIKitFragmentFactory()
