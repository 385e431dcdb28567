/*
 * Looks up a string resource through the injected provider and fills its placeholders with up to
 * five string arguments. The public format method checks the count, then passes the call to a
 * fixed-arity helper. That helper hands each argument separately to String.format, which uses the
 * default locale.
 */
package family.kin.kin_app.util

import family.kin.kin_app.util.android.StringResourcesProvider

class StringManagerImpl(
    private val stringResourcesProvider: StringResourcesProvider
) : StringManager {

    override fun format(stringRes: Int, vararg strings: String): String {
        // Six or more arguments are rejected before any resource lookup, so the caller gets
        // IllegalArgumentException rather than a partial result.
        if (strings.size >= 6) throw IllegalArgumentException("The string formatter does not support more than 5 strings at the moment")
        // Example: format(res, "x", "3") takes the size-2 branch and returns
        // String.format(template, "x", "3"), so a template "%1$s has %2$s" becomes "x has 3".
        return when (strings.size) {
            0 -> format0(stringRes)
            1 -> format1(stringRes, strings)
            2 -> format2(stringRes, strings)
            3 -> format3(stringRes, strings)
            4 -> format4(stringRes, strings)
            5 -> format5(stringRes, strings)
            else -> throw IllegalArgumentException("The string formatter does not support ${strings.size} strings")
        }
    }

    /**
     * With no arguments the resource text is returned as it is, without passing through
     * String.format, so a literal % in it is left untouched.
     */
    private fun format0(stringRes: Int): String {
        return stringResourcesProvider.provideString(stringRes)
    }

    private fun format1(stringRes: Int, strings: Array<out String>): String {
        return String.format(
            stringResourcesProvider.provideString(stringRes),
            strings[0]
        )
    }

    private fun format2(stringRes: Int, strings: Array<out String>): String {
        return String.format(
            stringResourcesProvider.provideString(stringRes),
            strings[0],
            strings[1]
        )
    }

    private fun format3(stringRes: Int, strings: Array<out String>): String {
        return String.format(
            stringResourcesProvider.provideString(stringRes),
            strings[0],
            strings[1],
            strings[2]
        )
    }

    private fun format4(stringRes: Int, strings: Array<out String>): String {
        return String.format(
            stringResourcesProvider.provideString(stringRes),
            strings[0],
            strings[1],
            strings[2],
            strings[3]
        )
    }

    private fun format5(stringRes: Int, strings: Array<out String>): String {
        return String.format(
            stringResourcesProvider.provideString(stringRes),
            strings[0],
            strings[1],
            strings[2],
            strings[3],
            strings[4]
        )
    }
}
