// Stand-in for Salesforce Marketing Cloud's SDK, which is not served to this build: it only keeps
// the contact's profile attributes the app sets.
package com.salesforce.marketingcloud.sfmcsdk

object SFMCSdk {
    class Identity {
        val profileAttributes = mutableMapOf<String, String>()

        fun setProfileAttribute(key: String, value: String) {
            profileAttributes[key] = value
        }
    }

    val identity = Identity()

    @JvmStatic
    fun requestSdk(ready: (SFMCSdk) -> Unit) = ready(this)
}
