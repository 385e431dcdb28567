/*
 * Holds the auth token string returned by the server.
 */
package family.kin.kin_app.responses

data class AuthTokenServerResponseModel (
    val authToken: String,
)
