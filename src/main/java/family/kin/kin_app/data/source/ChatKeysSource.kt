/*
 * Reads and writes the last-seen chat message timestamp as a Long under one fixed key in the
 * injected key-value store.
 */
package family.kin.kin_app.data.source

import family.kin.kin_app.data.source.local.KeyValuePairLocalDataSource

class ChatKeysSource(
    private val keyValuePairLocalDataSource: KeyValuePairLocalDataSource
) {
    /**
     * Getter and setter share this key, so changing it leaves earlier stored values unreachable.
     */
    private val lastSeenMessageTimestamp = "lastSeenMessageTimestamp"

    suspend fun getLastSeenMessageTimestamp(): Long =
        keyValuePairLocalDataSource.getLong(lastSeenMessageTimestamp)

    suspend fun setLastSeenMessageTimestamp(value: Long) =
        keyValuePairLocalDataSource.setLong(lastSeenMessageTimestamp, value)
}
