/*
 * Writes a temporary media record through the local data source and reads it back by uuid. A
 * failed Realm transaction is turned into a Resource.Failure.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.database.model.MediaTemporaryMobileModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.MediaTemporaryLocalDataSource
import family.kin.kin_app.states.Resource

class MediaTemporaryRepository(
        private val localDataSource: MediaTemporaryLocalDataSource
) {
    suspend fun createMediaTemporaryDbModel(uuid: String, filePath: String, fileSize: Long, extension: String): Resource<MediaTemporaryMobileModel> {
        // After a successful write, the result is whatever getByUuid returns for the same uuid, so
        // the read-back can still fail on its own.
        return when (localDataSource.create(uuid, filePath, fileSize, extension)) {
            RealmDatabase.TransactionResult.Success -> {
                localDataSource.getByUuid(uuid)
            }

            is RealmDatabase.TransactionResult.Failure -> Resource.Failure(
                    false,
                    0,
                    null,
                    "Error creating temporary media upload file",
                    Exception("MediaTemporaryRepository: RealmDatabase.TransactionResult.Failure")
            )
        }
    }

    /**
     * The transaction result is passed through unchanged for the caller to check.
     */
    suspend fun drop(): RealmDatabase.TransactionResult {
        return localDataSource.drop()
    }

}
