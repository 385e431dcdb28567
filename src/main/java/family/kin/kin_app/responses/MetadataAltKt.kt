/*
 * Copies the death date and birth location unchanged between the server, mobile and Realm models,
 * and turns the mobile model into a UserProfileMetaData whose date is parsed.
 */
@file:JvmName("MetadataAltKt")

package family.kin.kin_app.responses

import family.kin.kin_app.domain.profile.UserProfileMetaData
import family.kin.kin_app.extensions.toDateWithUTCDateFormat
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone

fun MetadataAltServerModel.toMobileModel(): MetadataAltMobileModel =
        MetadataAltMobileModel(dateOfDeath, birthLocation)

fun MetadataAltMobileModel.toDbModel(): MetadataAlt =
        MetadataAlt(dateOfDeath, birthLocation)

fun MetadataAlt.toMobileModel(): MetadataAltMobileModel =
        MetadataAltMobileModel(dateOfDeath, birthLocation)

fun MetadataAltMobileModel.toUserProfileMetaDataModel(): UserProfileMetaData {
    // A null dateOfDeath skips both conversions, so the profile gets a null date-time.
    val date = dateOfDeath?.toDateWithUTCDateFormat()
    val localDateTime = date?.toLocalDateTimeWithDefaultZone()
    val birthLocation = birthLocation
    // A missing birth location is passed as an empty string, never null.
    return UserProfileMetaData(
        localDateTime,
        birthLocation.orEmpty()
    )
}
