/*
 * Leaves the judgement of whether a phone number is valid entirely to the injected
 * PhoneNumberFormatter. A negative answer becomes a PHONE_NUMBER_INVALID error Resource, and a
 * valid number returns true wrapped as a success.
 */
package family.kin.kin_app.domain.validation.phonenumber

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.error.ErrorModelFactory.ErrorCode.PHONE_NUMBER_INVALID
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.phonenumber.PhoneNumberFormatter

class PhoneNumberValidatorImpl(
    private val phoneNumberFormatter: PhoneNumberFormatter,
    private val errorModelFactory: ErrorModelFactory
) : PhoneNumberValidator {
    override fun validate(input: String): Resource<Boolean> {
        if(!phoneNumberFormatter.isValid(input))
            return errorModelFactory.createError(PHONE_NUMBER_INVALID)
        return true.toResourceSuccess()
    }
}
