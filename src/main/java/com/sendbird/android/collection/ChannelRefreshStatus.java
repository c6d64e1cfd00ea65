/*
 * Exposes one flag saying whether the channel has been refreshed.
 */
package com.sendbird.android.collection;

public interface ChannelRefreshStatus {
    boolean getChannelRefreshed();
}
