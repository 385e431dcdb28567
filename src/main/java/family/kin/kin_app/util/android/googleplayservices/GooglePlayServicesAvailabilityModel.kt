/*
 * Result of a Google Play services availability check: OK, UnRecoverableError, or a
 * RecoverableError holding the GoogleApiAvailability instance, a status code and i.
 */
package family.kin.kin_app.util.android.googleplayservices

import com.google.android.gms.common.GoogleApiAvailability

sealed class GooglePlayServicesAvailabilityModel {

    object OK : GooglePlayServicesAvailabilityModel()

    class RecoverableError(
        val googleApiAvailability: GoogleApiAvailability,
        val status: Int,
        val i: Int
    ) :
        GooglePlayServicesAvailabilityModel()

    object UnRecoverableError : GooglePlayServicesAvailabilityModel()
}
