/*
 * Rejects a family code that is blank or past the isLongerThan250Char limit, returning the
 * factory's error Resource; anything else yields Success(true).
 */
package family.kin.kin_app.domain.validation.familycode

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode.FAMILY_ID_VALIDATION_FAILED_TOO_SHORT
import family.kin.kin_app.extensions.isLongerThan250Char
import family.kin.kin_app.states.Resource

class FamilyCodeValidatorImpl(
    private val errorModelFactory: ErrorModelFactory
) : FamilyCodeValidator {
    override fun validate(input: String): Resource<Boolean> {
        // isBlank also rejects whitespace-only codes such as "   ".
        if (input.isBlank()) return errorModelFactory
            .createError(FAMILY_ID_VALIDATION_FAILED_TOO_SHORT)
        if (input.isLongerThan250Char()) return errorModelFactory
            .createError(FAMILY_ID_VALIDATION_FAILED_TOO_SHORT)
        return Resource.Success(true)
    }
}
