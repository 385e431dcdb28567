/*
 * Reads and writes posts through RealmDatabase. Each call first turns a domain query model into a
 * database query with its own query mapper, then runs that query. Reads turn each returned Post
 * into a PostMobileModel with the shared mapper. A Failure from the database is passed back
 * unchanged, and nothing is mapped for it.
 */
package family.kin.kin_app.data.source.local

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.post.PostDomainQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel
import family.kin.kin_app.data.source.local.common.LocalDataSourceMapper
import family.kin.kin_app.data.source.local.querymapper.post.PostQueryMapper
import family.kin.kin_app.data.source.local.querymapper.post.PostSingleQueryMapper
import family.kin.kin_app.data.source.local.querymapper.post.PostTransactionQueryMapper
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.Post
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource

class PostLocalDataSourceImpl(
    private val realmDatabase: RealmDatabase,
    private val mapper: LocalDataSourceMapper<Post, PostMobileModel>,
    private val postSingleQueryMapper: PostSingleQueryMapper,
    private val postQueryMapper: PostQueryMapper,
    private val postTransactionQueryMapper: PostTransactionQueryMapper
) : PostLocalDataSource {
    /**
     * Builds the single-post query, runs it, and on success wraps the mapped post in a new
     * Success; the run block only lets the body stay one expression.
     */
    override suspend fun single(queryModel: PostDomainSingleQueryModel): Resource<PostMobileModel> =
        run {
            val singleQueryModel = postSingleQueryMapper.create(queryModel)
            val singleResult = realmDatabase.single(singleQueryModel)
            // Only a Success carries a Post to map, so a Failure goes back as is.
            when (singleResult) {
                is Resource.Failure -> singleResult

                is Resource.Success -> {
                    val postMobileModel = mapper.map(singleResult.data)
                    postMobileModel.toResourceSuccess()
                }
            }
        }

    /**
     * Same flow as single, but for a list of posts.
     */
    override suspend fun get(queryModel: PostDomainQueryModel): Resource<List<PostMobileModel>> {
        val posts = postQueryMapper.create(queryModel)
        val result = realmDatabase.get(posts)
        return when (result) {
            is Resource.Success -> {
                // Maps each post in order, so an empty result gives an empty Success list rather
                // than a Failure.
                val postsMapped = result.data.map { mapper.map(it) }
                postsMapped.toResourceSuccess()
            }

            is Resource.Failure -> result
        }
    }

    /**
     * Writes have no read result to map, so the database's TransactionResult goes back to the
     * caller as is.
     */
    override suspend fun transaction(queryModel: PostDomainTransactionQueryModel): RealmDatabase.TransactionResult {
        val transactionQueryModel = postTransactionQueryMapper.create(queryModel)
        return realmDatabase.transaction(transactionQueryModel)
    }
}
