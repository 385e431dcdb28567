package family.kin.kin_app.responses

/**
 * A token returned by the server, such as the bearer token after sign-in or the chat token.
 */
class Token(
    val token: String
)
