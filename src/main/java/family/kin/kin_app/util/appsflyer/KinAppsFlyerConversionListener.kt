/*
 * Receives AppsFlyer conversion and attribution callbacks and only writes them to the log. Nothing
 * is stored or forwarded, so the received data is available only in the log output.
 */
package family.kin.kin_app.util.appsflyer

import com.appsflyer.AppsFlyerConversionListener

import family.kin.kin_app.util.logInfo

class KinAppsFlyerConversionListener: AppsFlyerConversionListener {
    /**
     * Each key of the conversion map is logged with its value, one log entry per key.
     */
    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {

        conversionData.keys.forEach { attr ->
            logInfo("appsFlyer: attribute: $attr = ${conversionData[attr]}")
        }
    }

    override fun onConversionDataFail(errorMessage: String) {
        // The failure message is logged, not rethrown or retried.
        logInfo("appsFlyer", "error getting conversion data: $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
        attributionData.keys.forEach { attr ->
            logInfo("appsFlyer", "attribute: $attr = ${attributionData[attr]}")
        }
    }

    override fun onAttributionFailure(errorMessage: String) {
        logInfo("appsFlyer", "error onAttributionFailure : $errorMessage")
    }
}
