/*
 * Wraps a NewKeyStore that holds the push, chat and bearer tokens, and hands each call straight to
 * it. Only reading the bearer token turns a missing value into a BearerTokenNullException.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.util.BearerTokenNullException
import family.kin.kin_app.util.crypto.NewKeyStore

class TokenRepository(private val newKeyStore: NewKeyStore) {
    suspend fun storeFcmToken(fcmToken: String) {
        newKeyStore.storeFCMToken(fcmToken)
    }

    suspend fun getBearerToken(): String =
        newKeyStore.getBearerToken() ?: throw BearerTokenNullException()

    suspend fun getFCMToken(): String? = newKeyStore.getFCMToken()
    suspend fun storeChatToken(chatToken: String) {
        newKeyStore.storeChatToken(chatToken)
    }
}
