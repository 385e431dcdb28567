/*
 * Carries profile metadata as strings; only dateOfDeath may be omitted, and it defaults to null.
 */
package family.kin.kin_app.domain.profile

data class UpdateProfileMetaDataDomainRequestModel(
    val dateOfDeath: String? = null,
    val birthLocation: String?
)
