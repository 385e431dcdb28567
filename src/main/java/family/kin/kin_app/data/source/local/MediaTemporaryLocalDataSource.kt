/*
 * Declares how temporary media records are stored locally. Reads return a Resource, and writes
 * return a RealmDatabase transaction result.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.model.MediaTemporaryMobileModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.states.Resource

interface MediaTemporaryLocalDataSource {
    suspend fun get(): Resource<List<MediaTemporaryMobileModel>>
    suspend fun getByUuid(uuid: String): Resource<MediaTemporaryMobileModel>
    suspend fun create(uuid: String, filePath: String, fileSize: Long, fileExtension: String): RealmDatabase.TransactionResult
    /**
     * Removes every temporary media record at once, whatever its uuid.
     */
    suspend fun drop(): RealmDatabase.TransactionResult
}
