/*
 * Routes every comment operation to one of two stores: post comment queries, creation, editing,
 * deletion, undo and reporting go to CommentRemoteDataSource and come back wrapped in Resource,
 * while clearing and saving the local comment cache run as Realm transactions through
 * LocalDataSource and return a TransactionResult. Each remote call first asks TokenRepository for
 * a bearer token and passes it along, so this class keeps no state of its own besides its three
 * collaborators.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.database.querymodel.common.TransactionQueryModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.LocalDataSource
import family.kin.kin_app.data.source.remote.CommentRemoteDataSource
import family.kin.kin_app.responses.Comment
import family.kin.kin_app.responses.toDbModel
import family.kin.kin_app.responses.CommentMobileModel
import family.kin.kin_app.responses.CommentsCountMobileModel
import family.kin.kin_app.states.Resource

class CommentRepository(
  private val tokenRepository: TokenRepository,
  private val remoteDataSource: CommentRemoteDataSource,
  private val localDataSource: LocalDataSource,
) {

  /**
   * pageSize and offset are handed to the remote source unchanged; how they map to a page is
   * decided there.
   */
  suspend fun getComments(postId: String, pageSize: Int, offset: Int): Resource<List<CommentMobileModel>> {
    // The token is read again on each call rather than kept in a field, so a refreshed token is
    // used as soon as TokenRepository has it.
    val token = tokenRepository.getBearerToken()
    return remoteDataSource.getComments(token, postId, pageSize, offset)
  }

  suspend fun getCommentsCount(postId: String): Resource<CommentsCountMobileModel> {
    val token = tokenRepository.getBearerToken()
    return remoteDataSource.getCommentsCount(token, postId)
  }

  suspend fun createComment(postId: String, content: String): Resource<CommentMobileModel> {
    val token = tokenRepository.getBearerToken()
    return remoteDataSource.createComment(token, postId, content)
  }

  suspend fun editComment(commentId: String, content: String): Resource<CommentMobileModel> {
    val token = tokenRepository.getBearerToken()
    return remoteDataSource.editComment(token, commentId, content)
  }

  suspend fun deleteComment(commentId: String): Resource<Unit> {
    val token = tokenRepository.getBearerToken()
    return remoteDataSource.deleteComment(token, commentId)
  }

  /**
   * Takes the same commentId that was given to deleteComment.
   */
  suspend fun undoDeleteComment(commentId: String): Resource<Unit> {
    val token = tokenRepository.getBearerToken()
    return remoteDataSource.undoDeleteComment(token, commentId)
  }

  suspend fun deleteAllComments(): RealmDatabase.TransactionResult {
    // The query has no filter, so this removes every stored Comment row, not just those of one
    // post.
    val transactionQueryModel = TransactionQueryModel.create<Comment> { it.where(Comment::class.java).findAll().deleteAllFromRealm() }
    return localDataSource.transaction(transactionQueryModel)
  }

  suspend fun saveComments(list: List<CommentMobileModel>): RealmDatabase.TransactionResult {
    // Mapping happens before the transaction, so the transaction block only writes; an empty list
    // yields a transaction that inserts nothing.
    val dbModels = list.map { it.toDbModel() }
    // insertOrUpdate overwrites rows whose primary key matches, so saving a page twice does not
    // duplicate comments.
    val transactionQueryModel = TransactionQueryModel.create<Comment> { it.insertOrUpdate(dbModels) }
    return localDataSource.transaction(transactionQueryModel)
  }

  suspend fun reportComment(commentId: String, content: String): Resource<Unit> {
    val token = tokenRepository.getBearerToken()
    return remoteDataSource.reportComment(token, commentId, content)
  }

}
