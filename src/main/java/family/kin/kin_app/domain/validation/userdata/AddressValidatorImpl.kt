/*
 * Limits an address by length only, returning the factory's too-large error past the
 * isLongerThan250Char limit and Success(true) otherwise.
 */
package family.kin.kin_app.domain.validation.userdata

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode.ADDRESS_VALIDATION_FAILED_TOO_LARGE
import family.kin.kin_app.extensions.isLongerThan250Char
import family.kin.kin_app.states.Resource

class AddressValidatorImpl(
    private val errorModelFactory: ErrorModelFactory
) : AddressValidator {
    override fun validate(input: String): Resource<Boolean> {
        // Unlike the name checks there is no blank check, so an empty address passes.
        if (input.isLongerThan250Char())
            return errorModelFactory.createError(ADDRESS_VALIDATION_FAILED_TOO_LARGE)
        return Resource.Success(true)
    }
}
