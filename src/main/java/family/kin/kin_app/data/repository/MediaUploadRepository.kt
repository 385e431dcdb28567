/*
 * Wraps the local media upload store. Inserting a batch of upload requests becomes a Resource, and
 * the reads, updates and deletes pass straight through to the local data source with their results
 * unchanged.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.MediaUploadLocalDataSource
import family.kin.kin_app.domain.media.CreateMediaUploadMobileRequestModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.states.Resource

class MediaUploadRepository(
    private val mediaUploadLocalDataSource: MediaUploadLocalDataSource,
    private val errorModelFactory: ErrorModelFactory
) {
    suspend fun createMediaUploadDbModels(requests: List<CreateMediaUploadMobileRequestModel>): Resource<Boolean> {
        // Only a Success transaction result gives Resource.Success(true). Any other outcome
        // becomes the create-transaction error built by the factory.
        when (mediaUploadLocalDataSource.insert(requests)) {
            is RealmDatabase.TransactionResult.Success -> return Resource.Success(true)
            else -> return errorModelFactory.createError(ErrorModelFactory.ErrorCode.TRANSACTION_FAILED_CREATE)
        }
    }

    suspend fun getMediaUploadModels() = mediaUploadLocalDataSource.get()

    suspend fun getById(id: String) = mediaUploadLocalDataSource.getById(id)

    suspend fun getByIds(ids: List<String>) = mediaUploadLocalDataSource.getByIds(ids)

    suspend fun deleteById(id: String) = mediaUploadLocalDataSource.deleteById(id)

    /**
     * Forwards only the id to updateItem, so what changes on the stored record is decided by the
     * data source.
     */
    suspend fun updateFailedItem(id: String) = mediaUploadLocalDataSource.updateItem(id)

    suspend fun deleteByCondition(id: String) =
        mediaUploadLocalDataSource.deleteByCondition(id)

    suspend fun drop() = mediaUploadLocalDataSource.delete()
}
