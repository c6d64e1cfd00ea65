// Stand-in for Sendbird's exception type, which is not served to this build.
package com.sendbird.android.exception

class SendbirdException(message: String) : Exception(message)
