/*
 * Fetches, creates, edits, deletes, restores, reports and counts comments through the server API,
 * returning each outcome as a Resource. Each method hands doCall two lambdas: one sends the
 * request with the caller's token, and one converts the response into a mobile model or Unit.
 * doCall comes from the injected RemoteResponseHandler through Kotlin interface delegation.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.responses.CommentMobileModel
import family.kin.kin_app.responses.CommentsCountMobileModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource

/**
 * Delegation forwards doCall to the constructor's handler, so replacing that handler changes
 * response handling for every method here.
 */
class CommentRemoteDataSourceImpl(
    private val serverEndpoints: API,
    remoteResponseHandler: RemoteResponseHandler
) : CommentRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {
    /**
     * pageSize and offset go to the API unchanged, and each returned comment is converted
     * separately.
     */
    override suspend fun getComments(
        token: String,
        postId: String,
        pageSize: Int,
        offset: Int
    ): Resource<List<CommentMobileModel>> = doCall(
        { serverEndpoints.getComments(token, postId, pageSize, offset) },
        { it.map { comment -> comment.toMobileModel() } }
    )

    override suspend fun createComment(
        token: String,
        postId: String,
        content: String
    ): Resource<CommentMobileModel> = doCall(
        { serverEndpoints.createComment(token, postId,
            options = mapOf("content" to content)) },
        { it.toMobileModel() }
    )

    override suspend fun editComment(
        token: String,
        commentId: String,
        content: String
    ): Resource<CommentMobileModel> = doCall(
        { serverEndpoints.editComment(token, postId = commentId,
            options = mapOf("content" to content)) },
        { it.toMobileModel() }
    )


    /**
     * The empty mapper discards whatever the delete call returns, so success carries only Unit.
     */
    override suspend fun deleteComment(token: String, commentId: String): Resource<Unit> = doCall(
        { serverEndpoints.deleteComment(token, commentId) },
        {  }
    )

    override suspend fun undoDeleteComment(token: String, commentId: String): Resource<Unit> = doCall(
        { serverEndpoints.editCommentUndo(token, commentId, options = mapOf("active" to true)) },
        { it.toMobileModel() }
    )

    /**
     * The report text is sent under the key comment, not content.
     */
    override suspend fun reportComment(
        token: String,
        commentId: String,
        input: String
    ): Resource<Unit> = doCall(
        { serverEndpoints.reportComment(token = token, postId = commentId,
            options = mapOf("comment" to input)) },
        {  }
    )

    override suspend fun getCommentsCount(
        token: String,
        postId: String
    ): Resource<CommentsCountMobileModel> = doCall(
        { serverEndpoints.getCommentsCount(token = token, postId = postId) },
        { it.toMobileModel() }
    )
}
