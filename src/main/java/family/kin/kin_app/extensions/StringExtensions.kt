/*
 * Length and first-character checks on strings.
 */
package family.kin.kin_app.extensions

fun String.isLongerThan250Char() = this.length > 250

fun String.startsWithAnyChar(charsAsString: String): Boolean {
    // Each character of the argument is a candidate first character.
    return charsAsString.toCharArray().any { char ->
        this.startsWith(char)
    }
}
