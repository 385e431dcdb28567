/*
 * Pairs a validity flag with an error message that may be null.
 */
package family.kin.kin_app.domain.utility

data class VersionValidationModel(
    val isValid : Boolean,
    val errorMessage : String?
)
