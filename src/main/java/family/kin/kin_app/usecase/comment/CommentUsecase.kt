/*
 * Forwards comment actions for a post to CommentRepository: paged or raw-offset fetching,
 * counting, creating, editing, deleting, undoing a delete and reporting. Text sent for create,
 * edit and report is trimmed first.
 */
package family.kin.kin_app.usecase.comment

import family.kin.kin_app.data.repository.CommentRepository
import family.kin.kin_app.util.Constants

class CommentUsecase(
    private val commentRepository: CommentRepository
) {

    /**
     * Pages are zero-based and the offset is the page size times the page number. For example, if
     * the page size were 20, page 2 would give offset 40. Page 0 always starts at offset 0.
     */
    suspend fun getCommentsByPage(postId: String, page: Int) = commentRepository.getComments(
        postId = postId,
        pageSize = Constants.COMMENTS_PAGE_SIZE,
        offset = Constants.COMMENTS_PAGE_SIZE*page
    )

    suspend fun invokeGet(postId: String, pageSize: Int, offset: Int) = commentRepository.getComments(
        postId = postId,
        pageSize = pageSize,
        offset = offset
    )

    suspend fun invokeGetCommentsCount(postId: String) = commentRepository.getCommentsCount(postId)

    suspend fun invokeCreate(postId: String, content: String) = commentRepository.createComment(postId, content.trim())

    suspend fun invokeEdit(commentId: String, content: String) =
        commentRepository.editComment(commentId, content.trim())

    suspend fun invokeDelete(commentId: String) = commentRepository.deleteComment(commentId)

    suspend fun invokeUndoDelete(commentId: String) = commentRepository.undoDeleteComment(commentId)

    suspend fun invokeReportComment(commentId: String, content: String) =
        commentRepository.reportComment(commentId, content.trim())

}
