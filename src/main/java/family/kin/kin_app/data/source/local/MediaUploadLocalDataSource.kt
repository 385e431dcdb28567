/*
 * Declares how media upload records are stored locally. Lookups by one id, by many ids or with no
 * filter return Resource-wrapped MediaUploadMobileModel values. Inserts from request models,
 * deletions and updates report a RealmDatabase transaction result.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.model.MediaUploadMobileModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.domain.media.CreateMediaUploadMobileRequestModel
import family.kin.kin_app.states.Resource

interface MediaUploadLocalDataSource {
    suspend fun get(): Resource<List<MediaUploadMobileModel>>
    suspend fun getById(id: String): Resource<MediaUploadMobileModel>
    suspend fun getByIds(ids: List<String>): Resource<List<MediaUploadMobileModel>>
    /**
     * Takes a whole list of requests, so several uploads are recorded in one call.
     */
    suspend fun insert(request: List<CreateMediaUploadMobileRequestModel>): RealmDatabase.TransactionResult
    suspend fun deleteById(id: String): RealmDatabase.TransactionResult
    suspend fun deleteByCondition(id: String): RealmDatabase.TransactionResult
    suspend fun delete(): RealmDatabase.TransactionResult
    suspend fun updateItem(id: String): RealmDatabase.TransactionResult
}
