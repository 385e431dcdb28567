/*
 * Contract for getting one encrypted preferences store and editors for it.
 */
package family.kin.kin_app.util.android.sharedpref

import android.content.SharedPreferences

interface EncryptedSharedPreferencesProvider {
    fun provideSharedPreferences(): SharedPreferences
    fun provideSharedPreferencesEditor(): SharedPreferences.Editor
}
