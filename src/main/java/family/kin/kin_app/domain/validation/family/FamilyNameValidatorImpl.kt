/*
 * Validates a family name by rejecting blank input as too short, then over-long input as too
 * large, and otherwise returning Success(true).
 */
package family.kin.kin_app.domain.validation.family

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.isLongerThan250Char
import family.kin.kin_app.states.Resource

class FamilyNameValidatorImpl(
    private val errorModelFactory: ErrorModelFactory
) : FamilyNameValidator {
    override fun validate(input: String): Resource<Boolean> {
        return when {
            // This is a blank check, not a minimum-length check: "a" passes, while "   " is
            // reported as too short.
            input.isBlank() -> errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NAME_VALIDATION_FAILED_TOO_SHORT)
            input.isLongerThan250Char() -> errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NAME_VALIDATION_FAILED_TOO_LARGE)

            else -> Resource.Success(true)
        }
    }
}
