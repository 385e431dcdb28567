/*
 * Stores and reads the current family id as a string under one fixed key in the key-value store.
 */
package family.kin.kin_app.data.source.local

class FamilyKeysSource(
    private val keyValuePairLocalDataSource: KeyValuePairLocalDataSource
) {
    private val familyIdKey = "FAMILY_ID"

    suspend fun getCurrentFamilyId(): String = keyValuePairLocalDataSource.getString(familyIdKey)

    suspend fun setCurrentFamilyId(uuid: String) = keyValuePairLocalDataSource.setString(familyIdKey, uuid)
}
