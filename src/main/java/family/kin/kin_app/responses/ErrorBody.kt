/*
 * Describes an error by code and message, both defaulting to empty strings.
 */
package family.kin.kin_app.responses

data class ErrorBody (
    val code: String = "",
    val message: String = ""
)
