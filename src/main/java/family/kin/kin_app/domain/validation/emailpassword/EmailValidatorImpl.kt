/*
 * Validates an email by running checks in a fixed order (blank, then length, then pattern) and
 * returning the first failure's error, or Success(true) if all pass.
 */
package family.kin.kin_app.domain.validation.emailpassword

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.isLongerThan250Char
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.matcher.MatcherAbstraction

class EmailValidatorImpl(
    private val emailMatcher: MatcherAbstraction,
    private val errorModelFactory: ErrorModelFactory
) : EmailValidator {

    override fun validate(email: String): Resource<Boolean> {
        return when {
            // Order matters here: "   " reports EMAIL_IS_BLANK and never reaches the length check
            // or the matcher.
            email.isBlank() -> errorModelFactory.createError(ErrorModelFactory.ErrorCode.EMAIL_IS_BLANK)
            email.isLongerThan250Char() -> errorModelFactory.createError(ErrorModelFactory.ErrorCode.EMAIL_TOO_LARGE)
            !emailMatcher.matches(email) -> errorModelFactory.createError(ErrorModelFactory.ErrorCode.EMAIL_DOES_NOT_MATCH_PATTERN)
            else -> Resource.Success(true)
        }
    }
}
