/*
 * Splits a list of user names into a leading part and a last name, either of which may be null.
 */
package family.kin.kin_app.domain

data class DisplayUsernamesModel(val start: String?, val end: String?) {

    companion object {

        /**
         * With three or more names, all but the last are joined by commas: [Ann, Bo, Cy] gives
         * start "Ann, Bo" and end "Cy", while a single name leaves end null.
         */
        fun create(listOfUserNames: List<String>): DisplayUsernamesModel {
            return when {
                listOfUserNames.isEmpty() -> DisplayUsernamesModel(null, null)
                listOfUserNames.size == 1 -> DisplayUsernamesModel(listOfUserNames.first(), null)
                listOfUserNames.size == 2 -> DisplayUsernamesModel(listOfUserNames.first(), listOfUserNames.last())
                else -> listOfUserNames.dropLast(1).joinToString(", ").let { beginning ->
                    DisplayUsernamesModel(beginning, listOfUserNames.last())
                }
            }
        }
    }
}
