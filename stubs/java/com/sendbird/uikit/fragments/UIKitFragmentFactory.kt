// Stand-in for Sendbird UIKit's fragment factory, which is not served to this build: it builds
// empty fragments holding the arguments it is given.
package com.sendbird.uikit.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

open class UIKitFragmentFactory {
    open fun newChannelListFragment(args: Bundle): Fragment = Fragment().apply { arguments = args }

    open fun newChannelFragment(channelUrl: String, args: Bundle): Fragment =
        Fragment().apply { arguments = args.apply { putString("KEY_CHANNEL_URL", channelUrl) } }
}
