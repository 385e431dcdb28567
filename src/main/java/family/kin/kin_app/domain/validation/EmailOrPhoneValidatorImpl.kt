/*
 * Validates an invite input by asking InviteInputChecker what kind of input it is. The same string
 * then goes to the email or phone validator, and that validator's Resource is returned unchanged.
 * Any other kind, or any exception thrown along the way, produces the factory's default error.
 */
package family.kin.kin_app.domain.validation

import family.kin.kin_app.domain.validation.emailpassword.EmailValidator
import family.kin.kin_app.domain.validation.phonenumber.PhoneNumberValidator
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.InviteInputChecker

class EmailOrPhoneValidatorImpl(
    private val emailValidator: EmailValidator,
    private val phoneNumberValidator: PhoneNumberValidator,
    private val inviteInputChecker: InviteInputChecker,
    private val errorModelFactory: ErrorModelFactory
) : EmailOrPhoneNumberValidator {
    override fun validate(input: String): Resource<Boolean> {
        try {
            return when (inviteInputChecker.check(input)) {
                InviteInputChecker.InputType.Email -> {
                    emailValidator.validate(input)
                }

                InviteInputChecker.InputType.Phone -> {
                    phoneNumberValidator.validate(input)
                }

                else -> {
                    // Not an email or phone
                    errorModelFactory.createError(ErrorModelFactory.ErrorCode.DEFAULT_ERROR)
                }
            }
        }catch (e : Exception){
            // Exceptions from the checker or from either validator are printed and turned into the
            // default error instead of propagating to the caller.
            e.printStackTrace()
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.DEFAULT_ERROR)
        }
    }


}
