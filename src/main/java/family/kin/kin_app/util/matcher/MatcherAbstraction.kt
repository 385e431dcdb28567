/*
 * Boolean check of a string; EmailMatcher implements it with a regex Pattern.
 */
package family.kin.kin_app.util.matcher

interface MatcherAbstraction {
    fun matches(email: String): Boolean
}
