/*
 * Starts AppsFlyer only for non-debug "prod" builds and guards the two accessors against use
 * before that start. In any other build the library is never assigned, so getAppsFlyerId returns
 * null and setCustomerUserId logs an error and returns.
 */
package family.kin.kin_app.util.appsflyer

import android.app.Application
import android.content.Context

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

import family.kin.kin_app.util.logError
import family.kin.kin_app.util.logInfo

class AppsFlyerServiceImpl(val context: Context) : AppsFlyerService() {

    /**
     * Stays unassigned until initialize passes all of its checks; isInitialized tells the methods
     * apart.
     */
    override lateinit var appsFlyerLib: AppsFlyerLib

    override fun initialize(
        app: Application,
        token: String,
        buildTypeIsDebug: Boolean,
        flavour: String,
        conversionListener: AppsFlyerConversionListener,
    ) {
        // Makes initialize run its setup at most once; later calls do nothing.
        if (::appsFlyerLib.isInitialized){
            return
        }

        if (buildTypeIsDebug){
            return
        }

        if (flavour != "prod"){
            return
        }

        // The instance is assigned before init and start, so once this line runs the accessors see
        // it as set.
        appsFlyerLib = AppsFlyerLib.getInstance()
        appsFlyerLib.init(token, conversionListener, app)
        appsFlyerLib.start(app)
    }

    override fun getAppsFlyerId(): String? {
        logInfo("AppsFlyerServiceImpl getAppsFlyerId called")
        if (!::appsFlyerLib.isInitialized){
            logError("Cannot get AppsFlyerId, appsFlyerLib is not initialized", "AppsFlyer__")
            return null
        }
        // Reads the ID through the context passed to the constructor, not through the Application
        // given to initialize.
        return appsFlyerLib.getAppsFlyerUID(context)
    }

    override fun setCustomerUserId(userId: String?) {
        logInfo("AppsFlyerServiceImpl setCustomerUserId called: $userId")
        // A null ID is dropped without a log entry beyond the one above.
        if (userId == null){
            return
        }

        if (!::appsFlyerLib.isInitialized){
            logError("AppsFlyerLib is not initialized, cannot login user", "AppsFlyer__")
            return
        }

        // Any exception from the library is printed and swallowed, so callers never see a failure.
        try {
            appsFlyerLib.setCustomerUserId(userId)
            logInfo("AppsFlyerLib customerUserId set", "AppsFlyer__")
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}
