/*
 * Accepts a password only if it has at least eight characters, and otherwise returns the sign-up
 * not-enough-characters error.
 */
package family.kin.kin_app.domain.validation.emailpassword

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.states.Resource

class PasswordValidatorImpl(
    private val errorModelFactory: ErrorModelFactory
) : PasswordValidator {
    override fun validate(password: String): Resource<Boolean> {
        // Whitespace counts toward the length, so eight spaces pass while "abcdefg" (7) fails.
        if (password.length < 8) {
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.SIGN_UP_PASSWORD_NOT_ENOUGH_CHAR)
        }
        return Resource.Success(true)
    }

}
