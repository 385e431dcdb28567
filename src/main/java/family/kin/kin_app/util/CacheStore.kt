/*
 * Static helpers that read, write and remove string and boolean values in the private
 * SharedPreferences file named by PREF_NAME. Each write gets an editor and calls commit, which
 * writes to disk synchronously on the calling thread. The readers accept a null Context and then
 * return a fallback without touching preferences. The public key constants let callers share
 * entries in this file.
 */
package family.kin.kin_app.util

import android.content.Context
import android.content.SharedPreferences

@Deprecated("Use usecase flow. This class will be removed in the near future")
class CacheStore {
    companion object {
        private const val PREF_NAME = "KIN"
        const val FAMILY_ID = "FAMILY_ID"
        const val STATE_KEY = "com.mailmanager.statekey"
        private const val BUILD_SETTING_KEY = "family.kin.buildsettingkey"
        /**
         * Inside the companion, javaClass refers to the companion object's own class.
         */
        val logTag: String = javaClass.simpleName

        /**
         * Key marking that a service has no posts.
         */
        const val SERVICE_HAS_NO_POSTS = "SERVICE_HAS_NO_POST"

        fun storeSharedPref( context: Context, key: String, value: String) {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(key, value)
            // commit blocks until the value is written, so a read made right after this returns
            // sees the new value.
            editor.commit()
        }

        fun storeSharedPref( context: Context, key: String, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(key, value)
            editor.commit()
        }

        fun getSharedPref( context: Context?, key: String): String? {
            val settings: SharedPreferences
            // Returns null both when the context is null and when the key is absent. The ""
            // default is only reached for a key that is present. A key stored as a non-string type
            // makes getString throw ClassCastException.
            var text: String? = null
            if (context != null) {
                settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                if (settings.contains(key)) {
                    text = settings.getString(key, "")
                }
            }
            return text
        }

        fun getSharedPrefBoolean( context: Context?, key: String, defaultValue: Boolean): Boolean {
            // A null context gives false, even when defaultValue is true.
            if (context == null) {
                return false
            }
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
        }

        fun clearSharedPref( context: Context, key: String) {
            val sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // Removing a key that isn't stored leaves the file unchanged.
            editor.remove(key)
            editor.commit()
        }
    }
}
