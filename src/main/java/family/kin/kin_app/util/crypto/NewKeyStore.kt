/*
 * Declares get, store and wipe operations for the last login email, the bearer, FCM and chat
 * tokens, and a set of FCM tokens awaiting unregistration. Keys names each stored entry, and
 * ToUnregisterFCMTokenModel wraps that set so it can be stored as one value.
 */
package family.kin.kin_app.util.crypto

interface NewKeyStore {

    object Keys {
        const val USER_LAST_LOGIN_EMAIL = "user_last_login_email_key"

        const val TOKEN_FCM = "tokenFCM"
        const val TOKEN_CHAT = "tokenChat"
        const val BEARER_TOKEN = "token"

        const val KEY_TO_UNREGISTER_FCM_TOKENS = "to_unregister_fcm_tokens"
    }

    /**
     * A Set, so storing the same token twice keeps one copy.
     */
    data class ToUnregisterFCMTokenModel(
            val set: Set<String>
    )

    fun getLastLoginUserEmail(): String
    fun storeLastLoginUserEmail(email: String)
    fun wipeLastLoginUserEmail()

    fun getBearerToken(): String
    //bearerToken must come without the "Bearer" prefix, it is added when stored
    fun storeBearerToken(bearerToken: String)
    fun wipeBearerToken()

    fun getFCMToken(): String
    fun storeFCMToken(newToken: String)
    fun wipeFCMToken()

    fun getChatToken(): String
    fun storeChatToken(newToken: String)
    fun wipeChatToken()

    fun getToUnregisterFCMTokenModel(): ToUnregisterFCMTokenModel?
    fun storeFCMTokenToUnregister(newToken: String)
    fun wipeFCMTokensToUnregister()
}
