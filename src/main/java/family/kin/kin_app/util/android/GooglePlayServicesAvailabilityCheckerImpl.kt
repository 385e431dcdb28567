/*
 * Asks GoogleApiAvailability whether Google Play services work for the application and maps the
 * result code to one of three outcomes: OK on SUCCESS, a recoverable error when the code is
 * user-resolvable, and otherwise an unrecoverable error.
 */
package family.kin.kin_app.util.android

import android.app.Application
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import family.kin.kin_app.util.android.googleplayservices.GooglePlayServicesAvailabilityModel

class GooglePlayServicesAvailabilityCheckerImpl(
    private val application: Application
) : GooglePlayServicesAvailabilityChecker {
    override fun isGooglePlayAvailable(): GooglePlayServicesAvailabilityModel {
        val availability = GoogleApiAvailability.getInstance()
        val resultCode =
            availability.isGooglePlayServicesAvailable(application)
        if (resultCode == ConnectionResult.SUCCESS)
            return GooglePlayServicesAvailabilityModel.OK

        // The availability instance, the code and the request code are passed along, so the caller
        // has what it needs to start resolution and to recognize its result.
        if (availability.isUserResolvableError(resultCode))
            return GooglePlayServicesAvailabilityModel.RecoverableError(
                availability,
                resultCode,
                GOOGLE_PLAY_SERVICES_REQUEST_CODE
            )


        return GooglePlayServicesAvailabilityModel.UnRecoverableError
    }

    private companion object {
        /**
         * Request code attached to every recoverable error; whoever handles the result must match
         * this value.
         */
        private const val GOOGLE_PLAY_SERVICES_REQUEST_CODE = 2404
    }
}
