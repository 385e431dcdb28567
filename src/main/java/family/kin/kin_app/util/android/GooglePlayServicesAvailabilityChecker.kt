/*
 * Contract reporting whether Google Play services can be used, as a result model.
 */
package family.kin.kin_app.util.android

import family.kin.kin_app.util.android.googleplayservices.GooglePlayServicesAvailabilityModel

interface GooglePlayServicesAvailabilityChecker {
    fun isGooglePlayAvailable() : GooglePlayServicesAvailabilityModel
}
