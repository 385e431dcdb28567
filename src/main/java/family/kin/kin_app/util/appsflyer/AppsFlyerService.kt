/*
 * Base type for an AppsFlyer wrapper that is set up once and then used to read the device ID and
 * set the user ID.
 */
package family.kin.kin_app.util.appsflyer

import android.app.Application

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

abstract class AppsFlyerService {

    /**
     * Subclasses own the library instance; initialize is expected to assign it.
     */
    protected abstract var appsFlyerLib: AppsFlyerLib
    abstract fun initialize(
        app: Application,
        token: String,
        buildTypeIsDebug: Boolean,
        flavour: String,
        conversionListener: AppsFlyerConversionListener,
    )

    /**
     * Returns null when no ID is available.
     */
    abstract fun getAppsFlyerId(): String?
    abstract fun setCustomerUserId(userId: String?)
}
