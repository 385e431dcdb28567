/*
 * Declares the suspend contract for remote comment work on a post: paging through comments,
 * creating, editing, deleting, undoing a delete, reporting and counting. Every call takes the
 * caller's token explicitly and returns its outcome wrapped in a Resource.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.responses.CommentMobileModel
import family.kin.kin_app.responses.CommentsCountMobileModel
import family.kin.kin_app.states.Resource

interface CommentRemoteDataSource {
    /**
     * Pages by pageSize and offset with no defaults, so each caller picks both values.
     */
    suspend fun getComments(
        token: String,
        postId: String,
        pageSize: Int,
        offset: Int
    ): Resource<List<CommentMobileModel>>

    suspend fun createComment(
        token: String,
        postId: String,
        content: String
    ): Resource<CommentMobileModel>

    /**
     * Creation is addressed by postId, while edit, delete, undo and report address a commentId.
     */
    suspend fun editComment(
        token: String,
        commentId: String,
        content: String
    ): Resource<CommentMobileModel>

    suspend fun deleteComment(
        token: String,
        commentId: String
    ): Resource<Unit>

    suspend fun undoDeleteComment(
        token: String,
        commentId: String
    ): Resource<Unit>

    suspend fun reportComment(
        token: String,
        commentId: String,
        input: String
    ): Resource<Unit>

    suspend fun getCommentsCount(
        token: String,
        postId: String
    ): Resource<CommentsCountMobileModel>
}
