/*
 * Declares how posts are stored locally, driven by domain query models. get returns a list and
 * single returns one PostMobileModel, each wrapped in a Resource. transaction runs a write and
 * returns a RealmDatabase transaction result.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.post.PostDomainQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource

interface PostLocalDataSource {
    suspend fun get(queryModel: PostDomainQueryModel): Resource<List<PostMobileModel>>
    suspend fun single(queryModel: PostDomainSingleQueryModel): Resource<PostMobileModel>
    suspend fun transaction(queryModel: PostDomainTransactionQueryModel): RealmDatabase.TransactionResult
}
