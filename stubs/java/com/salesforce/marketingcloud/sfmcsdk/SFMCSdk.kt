// Stand-in for Salesforce Marketing Cloud's SDK, which is not served to this build: it keeps the
// contact's profile attributes the app sets, the configuration it is given and its push module.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface

object SFMCSdk {
    class Identity {
        val profileAttributes = mutableMapOf<String, String>()

        fun setProfileAttribute(key: String, value: String) {
            profileAttributes[key] = value
        }
    }

    val identity = Identity()

    var config: SFMCSdkModuleConfig? = null
        private set

    val pushModule = PushModuleInterface()

    @JvmStatic
    fun configure(context: Context, config: SFMCSdkModuleConfig) {
        this.config = config
    }

    /**
     * Calls back at once, even before configure; the SDK waits until it is configured.
     */
    @JvmStatic
    fun requestSdk(ready: (SFMCSdk) -> Unit) = ready(this)

    fun mp(ready: (PushModuleInterface) -> Unit) = ready(pushModule)
}
