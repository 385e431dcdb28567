/*
 * Accepts a unique code only when it has exactly six characters, otherwise returning the factory's
 * error Resource.
 */
package family.kin.kin_app.domain.validation.uniquecode

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode.VALIDATION_FAILED_UNIQUE_CODE_DOES_NOT_HAVE_6_DIGITS
import family.kin.kin_app.states.Resource

class UniqueCodeValidatorImpl(
    private val errorModelFactory: ErrorModelFactory
) : UniqueCodeValidator {
    /**
     * Only the length is checked, not the content: "12345a" passes while "12345" or "1234567"
     * fails.
     */
    override fun validate(input: String): Resource<Boolean> =
        if(input.length == 6) Resource.Success(true)
        else errorModelFactory.createError(
                VALIDATION_FAILED_UNIQUE_CODE_DOES_NOT_HAVE_6_DIGITS
        )
}
