/*
 * Declares a single method that supplies a Regex, letting callers depend on an interface.
 */
package family.kin.kin_app.util

interface RegexProvider {
    fun provide(): Regex
}
