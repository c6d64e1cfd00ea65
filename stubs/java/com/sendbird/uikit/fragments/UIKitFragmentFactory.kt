// Stand-in for Sendbird UIKit's fragment factory, which is not served to this build: the kit's
// channel list and channel screens are Sendbird's and are not rebuilt; it builds a plain
// placeholder screen holding the arguments it is given.
package com.sendbird.uikit.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

open class UIKitFragmentFactory {
    open fun newChannelListFragment(args: Bundle): Fragment = PlaceholderFragment().apply { arguments = args }

    open fun newChannelFragment(channelUrl: String, args: Bundle): Fragment =
        PlaceholderFragment().apply { arguments = args.apply { putString("KEY_CHANNEL_URL", channelUrl) } }
}

class PlaceholderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
