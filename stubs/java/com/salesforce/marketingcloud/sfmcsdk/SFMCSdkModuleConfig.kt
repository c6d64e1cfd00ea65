// Stand-in for Salesforce Marketing Cloud's SDK configuration, which is not served to this build.
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.MarketingCloudConfig

class SFMCSdkModuleConfig {
    var pushModuleConfig: MarketingCloudConfig? = null

    companion object {
        @JvmStatic
        fun build(block: SFMCSdkModuleConfig.() -> Unit) = SFMCSdkModuleConfig().apply(block)
    }
}
