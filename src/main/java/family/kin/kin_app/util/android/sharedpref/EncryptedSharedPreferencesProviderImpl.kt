/*
 * Builds an encrypted preferences store once, at construction, and hands out that same store and
 * editors for it. Construction first gets or creates the master key in the Android keystore, then
 * opens the store with that key.
 */
package family.kin.kin_app.util.android.sharedpref

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class EncryptedSharedPreferencesProviderImpl(private val applicationContext: Context) :
    EncryptedSharedPreferencesProvider {

    private val keyGenParameterSpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
    /**
     * getOrCreate reuses the keystore key under this spec if it exists, otherwise it creates it,
     * and returns its alias.
     */
    private val mainKeyAlias: String = MasterKeys.getOrCreate(keyGenParameterSpec)

    /**
     * Keys are encrypted deterministically with AES256_SIV so they can be looked up; values are
     * encrypted with AES256_GCM.
     */
    private val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        "layout.xml",
        mainKeyAlias,
        applicationContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    override fun provideSharedPreferences(): SharedPreferences = sharedPreferences

    /**
     * Each call returns a fresh editor, and its changes persist only after apply or commit.
     */
    override fun provideSharedPreferencesEditor(): SharedPreferences.Editor = sharedPreferences.edit()
}
