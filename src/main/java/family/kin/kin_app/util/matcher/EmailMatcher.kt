/*
 * Passes only when the whole string matches the injected regex Pattern, not just a substring of
 * it.
 */
package family.kin.kin_app.util.matcher

import java.util.regex.Pattern

class EmailMatcher(private val emailValidationPattern: Pattern) : MatcherAbstraction {
    override fun matches(email: String): Boolean = emailValidationPattern.matcher(email).matches()
}
