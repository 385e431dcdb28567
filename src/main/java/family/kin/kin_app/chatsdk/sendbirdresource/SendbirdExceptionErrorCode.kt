package family.kin.kin_app.chatsdk.sendbirdresource

/**
 * Codes matched against SendBirdException.code by the retry manager and the is* extensions.
 */
object SendbirdExceptionErrorCode {

    val BLOCKED_USER by lazy { 900080 }

    // 500910	too many requests. check rate limit.
    val TOO_MANY_REQUESTS by lazy { 500910 }

    val CHANNEL_NOT_FOUND by lazy { 400201 }

    val TIMEOUT by lazy { 800120 }
}
