/*
 * Saves and reads the time the toolbar bot button was clicked, as a UTC string kept under one
 * fixed key in the key-value store.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.source.local.KeyValuePairLocalDataSource

class MiscellaneousKeysRepository(
    private val keyValuePairLocalDataSource: KeyValuePairLocalDataSource
) {
    /**
     * Both methods use this key, so renaming it orphans any value already stored.
     */
    private val TOOLBAR_KIN_BOT_CLICKED_DATE_UTC_KEY = "TOOLBAR_KIN_BOT_CLICKED_DATE_UTC_KEY"

    suspend fun setToolbarKinBotClickedDateUTCAsString(dateUtc: String) {
        keyValuePairLocalDataSource.setString(TOOLBAR_KIN_BOT_CLICKED_DATE_UTC_KEY, dateUtc)
    }

    suspend fun getToolbarKinBotClickedDateUTCAsStringOrEmpty(): String {
        return keyValuePairLocalDataSource.getString(TOOLBAR_KIN_BOT_CLICKED_DATE_UTC_KEY)
    }
}
