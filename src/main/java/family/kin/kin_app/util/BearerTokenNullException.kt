package family.kin.kin_app.util

/**
 * error thrown when bearer token is null
 */
class BearerTokenNullException : Exception()
