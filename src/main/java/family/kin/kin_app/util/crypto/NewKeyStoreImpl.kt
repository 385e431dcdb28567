/*
 * Keeps string credentials in a preferences store through Helper, and on first read migrates any
 * value still held encrypted in a legacy store. Store and wipe both go through storeCredential,
 * with wipe writing an empty string, and every getter goes through getCredential, so a blank
 * result means nothing is stored. The FCM unregister set is kept as Gson JSON under its own key
 * and is updated by reading it, adding the token and writing it back.
 */
package family.kin.kin_app.util.crypto

import android.content.SharedPreferences
import com.google.gson.Gson
import family.kin.kin_app.extensions.toModelFromJsonOrNull

class NewKeyStoreImpl(private val helper: Helper,
                      private val gson: Gson) : NewKeyStore {

    /**
     * eSharedPreferences receives plain values, while sharedPreferences holds legacy values that
     * crypto must decrypt.
     */
    class Helper(private val sharedPreferences: SharedPreferences,
                 private val sharedPreferencesEditor: SharedPreferences.Editor,
                 private val eSharedPreferences: SharedPreferences,
                 private val eSharedPreferencesEditor: SharedPreferences.Editor,
                 private val crypto: CryptoWrapper) {

        fun storeCredential(key: String, value: String) {
            eSharedPreferencesEditor.putString(key, value).apply()
            // Blanking the legacy entry stops getCredential from migrating an old value back after
            // a store or wipe, because an empty new value falls through to the legacy lookup.
            sharedPreferencesEditor.putString(key, "").apply()
        }

        fun getCredential(key: String): String {
            val secureSharedCredential: String? = eSharedPreferences.getString(key, "")
            // A blank value counts as absent, so a wiped key goes on to the legacy store.
            if (secureSharedCredential?.isNotBlank() == true) return secureSharedCredential

            // migrate a value from the legacy encrypted preferences
            val encryptedSharedCredential: String? = sharedPreferences.getString(key, "")
            if (encryptedSharedCredential?.isNotBlank() == true) {
                // The legacy entry is not cleared here; it stays until storeCredential runs for
                // this key.
                val decryptedSharedCredential: String = crypto.decrypt(encryptedSharedCredential)
                eSharedPreferencesEditor.putString(key, decryptedSharedCredential)
                        .apply()
                // apply updates the in-memory preferences at once, so this read returns the value
                // just written.
                return eSharedPreferences.getString(key, "") ?: ""
            }

            return ""
        }
    }

    override fun getLastLoginUserEmail(): String {
        return helper.getCredential(NewKeyStore.Keys.USER_LAST_LOGIN_EMAIL)
    }

    override fun storeLastLoginUserEmail(email: String) {
        helper.storeCredential(NewKeyStore.Keys.USER_LAST_LOGIN_EMAIL, email)
    }

    override fun wipeLastLoginUserEmail() {
        helper.storeCredential(NewKeyStore.Keys.USER_LAST_LOGIN_EMAIL, "")
    }

    override fun getBearerToken(): String {
        return helper.getCredential(NewKeyStore.Keys.BEARER_TOKEN)
    }

    override fun storeBearerToken(bearerToken: String) {
        val bearerHeaderKey = "Bearer"
        // check throws IllegalStateException if the token contains Bearer anywhere, matching case;
        // a token abc is stored as Bearer abc, and getBearerToken returns it with that prefix.
        check(!bearerToken.contains(bearerHeaderKey))
        helper.storeCredential(NewKeyStore.Keys.BEARER_TOKEN, "$bearerHeaderKey $bearerToken")
    }

    override fun wipeBearerToken() {
        helper.storeCredential(NewKeyStore.Keys.BEARER_TOKEN, "")
    }

    override fun getFCMToken(): String {
        return helper.getCredential(NewKeyStore.Keys.TOKEN_FCM)
    }

    override fun storeFCMToken(newToken: String) {
        helper.storeCredential(NewKeyStore.Keys.TOKEN_FCM, newToken)
    }

    override fun wipeFCMToken() {
        storeFCMToken("")
    }

    override fun getChatToken(): String {
        return helper.getCredential(NewKeyStore.Keys.TOKEN_CHAT)
    }

    override fun storeChatToken(newToken: String) {
        helper.storeCredential(NewKeyStore.Keys.TOKEN_CHAT, newToken)
    }

    override fun wipeChatToken() {
        storeChatToken("")
    }

    override fun getToUnregisterFCMTokenModel(): NewKeyStore.ToUnregisterFCMTokenModel? {
        // The stored value is an empty string when nothing was saved or after a wipe.
        val credential = helper.getCredential(NewKeyStore.Keys.KEY_TO_UNREGISTER_FCM_TOKENS)
        return gson.toModelFromJsonOrNull(credential, NewKeyStore.ToUnregisterFCMTokenModel::class)
    }

    override fun storeFCMTokenToUnregister(newToken: String) {
        // The current set is loaded, the token is added and the whole model is written back as
        // JSON; with {a} stored, adding b gives {a, b}, and adding a again leaves {a, b}.
        val modelOrNull: NewKeyStore.ToUnregisterFCMTokenModel? = getToUnregisterFCMTokenModel()
        if (modelOrNull == null) {
            val model = NewKeyStore.ToUnregisterFCMTokenModel(setOf(newToken))
            helper.storeCredential(NewKeyStore.Keys.KEY_TO_UNREGISTER_FCM_TOKENS,
                    gson.toJson(model))
        } else {
            val set: Set<String> = modelOrNull.set.toMutableSet()
                    .apply {
                        this.add(newToken)
                    }
            val model = NewKeyStore.ToUnregisterFCMTokenModel(set)
            helper.storeCredential(NewKeyStore.Keys.KEY_TO_UNREGISTER_FCM_TOKENS,
                    gson.toJson(model))
        }
    }

    override fun wipeFCMTokensToUnregister() {
        helper.storeCredential(NewKeyStore.Keys.KEY_TO_UNREGISTER_FCM_TOKENS, "")
    }
}
