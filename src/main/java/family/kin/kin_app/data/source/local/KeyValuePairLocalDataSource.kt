/*
 * Suspending, typed key-value storage for booleans, longs and strings. Getters return non-null
 * values, so implementations must give something back for absent keys.
 */
package family.kin.kin_app.data.source.local

interface KeyValuePairLocalDataSource {
    suspend fun getBoolean(key: String): Boolean
    suspend fun setBoolean(key: String, value: Boolean)
    suspend fun getLong(key: String): Long
    suspend fun setLong(key: String, value: Long)
    suspend fun getString(key: String): String
    suspend fun setString(key: String, value: String)
}
