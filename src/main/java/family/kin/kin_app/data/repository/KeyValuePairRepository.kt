/*
 * Passes storing and reading the last login email straight to NewKeyStore, adding no logic of its
 * own.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.util.crypto.NewKeyStore

class KeyValuePairRepository(private val newKeyStore: NewKeyStore) {
    suspend fun storeLastLoginEmail(email: String) {
        newKeyStore.storeLastLoginUserEmail(email)
    }

    suspend fun getLastLoginEmail(): String {
        return newKeyStore.getLastLoginUserEmail()
    }
}
