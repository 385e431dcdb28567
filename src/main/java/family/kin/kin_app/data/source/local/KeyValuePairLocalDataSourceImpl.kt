/*
 * Exposes SharedPreferences reads and writes as suspend functions, each run on the IO dispatcher
 * from the injected provider. Reads use sharedPreferences and writes use the separately injected
 * editor, each finished with apply(). A missing key reads as false, an empty string or 0.
 */
package family.kin.kin_app.data.source.local

import android.content.SharedPreferences
import family.kin.kin_app.util.DispatchersProvider
import kotlinx.coroutines.withContext

class KeyValuePairLocalDataSourceImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val sharedPreferences: SharedPreferences,
    private val editor: SharedPreferences.Editor
) : KeyValuePairLocalDataSource {

    override suspend fun getBoolean(key: String): Boolean = withContext(dispatchersProvider.io) {
        sharedPreferences.getBoolean(key, false)
    }

    override suspend fun setBoolean(key: String, boolean: Boolean) = withContext(dispatchersProvider.io) {
        // apply() does not report success or failure, so callers cannot tell whether the value
        // reached disk.
        editor.putBoolean(key, boolean).apply()
    }

    override suspend fun getString(key: String): String = withContext(dispatchersProvider.io) {
        // The nullable result is turned into a non-null String, so a stored empty string and a
        // missing key look the same.
        sharedPreferences.getString(key, "") ?: ""
    }

    override suspend fun setString(key: String, string: String) = withContext(dispatchersProvider.io) {
        editor.putString(key, string).apply()
    }

    override suspend fun getLong(key: String): Long = withContext(dispatchersProvider.io) {
        sharedPreferences.getLong(key, 0)
    }

    override suspend fun setLong(key: String, long: Long) = withContext(dispatchersProvider.io) {
        editor.putLong(key, long).apply()
    }

}
