/*
 * Groups a user's profile fields; profileImage, dateOfBirth and metaData are nullable and default
 * to null, so callers may leave them out, while every other field must be passed.
 */
package family.kin.kin_app.domain.profile

import family.kin.kin_app.responses.MediaMobileModel
import java.time.LocalDateTime

data class UserProfileDataModel(
    val email: String,
    val firstName: String,
    val lastName: String,
    val profileImage: MediaMobileModel? = null,
    val address1: String,
    val accountType: Int,
    val dateOfBirth : LocalDateTime? = null,
    val metaData: UserProfileMetaData? = null
)
