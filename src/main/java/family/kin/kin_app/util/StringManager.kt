/*
 * Contract for filling a string resource with string arguments.
 */
package family.kin.kin_app.util

interface StringManager {
    fun format(stringRes: Int, vararg strings: String): String
}
