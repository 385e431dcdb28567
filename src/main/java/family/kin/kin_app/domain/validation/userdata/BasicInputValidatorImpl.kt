/*
 * Validates generic text with its own blank and length rules and forwards address checks unchanged
 * to the injected AddressValidator. Both rule sets are therefore reachable through one dependency.
 */
package family.kin.kin_app.domain.validation.userdata

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode.BASIC_VALIDATION_FAILED_TOO_LARGE
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode.BASIC_VALIDATION_FAILED_TOO_SHORT
import family.kin.kin_app.extensions.isLongerThan250Char
import family.kin.kin_app.states.Resource

class BasicInputValidatorImpl(
    private val addressValidator: AddressValidator,
    private val errorModelFactory: ErrorModelFactory
) : BasicInputValidator {
    /**
     * Blank input, including whitespace only, fails first with the too-short code; only non-blank
     * input reaches the length check.
     */
    override fun validate(input: String): Resource<Boolean> {
        if (input.isBlank()) return errorModelFactory
            .createError(BASIC_VALIDATION_FAILED_TOO_SHORT)
        if (input.isLongerThan250Char()) return errorModelFactory
            .createError(BASIC_VALIDATION_FAILED_TOO_LARGE)
        return Resource.Success(true)
    }

    override fun validateAddress(input: String) = addressValidator.validate(input)
}
