/*
 * Rejects a last name that is blank or past the isLongerThan250Char limit, each case with its own
 * error code from the factory; anything else yields Success(true).
 */
package family.kin.kin_app.domain.validation.userdata

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode.LAST_NAME_VALIDATION_FAILED_TOO_LARGE
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode.LAST_NAME_VALIDATION_FAILED_TOO_SHORT
import family.kin.kin_app.extensions.isLongerThan250Char
import family.kin.kin_app.states.Resource

class LastNameValidatorImpl(
    private val errorModelFactory: ErrorModelFactory
) : LastNameValidator {
    override fun validate(input: String): Resource<Boolean> {
        // Whitespace-only names such as "  " count as blank and get the too-short code.
        if (input.isBlank()) return errorModelFactory
            .createError(LAST_NAME_VALIDATION_FAILED_TOO_SHORT)
        if (input.isLongerThan250Char()) return errorModelFactory
            .createError(LAST_NAME_VALIDATION_FAILED_TOO_LARGE)
        return Resource.Success(true)
    }
}
