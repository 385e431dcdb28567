/*
 * Profile metadata where dateOfDeath is a LocalDateTime defaulting to null and birthLocation is
 * required and non-null.
 */
package family.kin.kin_app.domain.profile

import java.time.LocalDateTime

data class UserProfileMetaData(
    val dateOfDeath: LocalDateTime? = null,
    val birthLocation: String
)
