/*
 * Wraps a server error response in a single error body field.
 */
package family.kin.kin_app.responses

data class KinServerError(
    val error: ErrorBody
)
