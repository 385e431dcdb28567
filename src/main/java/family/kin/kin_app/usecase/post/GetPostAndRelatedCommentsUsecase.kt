/*
 * Fetches a post and its first page of comments, saves both locally, then returns the post after
 * the state mapper updates it.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.comment.CommentUsecase
import family.kin.kin_app.usecase.comment.SaveCommentUsecase
import family.kin.kin_app.util.Constants

class GetPostAndRelatedCommentsUsecase(
    private val getPostUsecase: GetPostUsecase,
    private val commentUsecase: CommentUsecase,
    private val savePostUsecase: SavePostUsecase,
    private val saveCommentUsecase: SaveCommentUsecase,
    private val updatePostStateMapper: UpdatePostStateMapper
) {
    suspend operator fun invoke(postId: String): Resource<PostMobileModel> {
        // A Failure from the post fetch returns at once, so comments are never requested for a
        // post that could not be loaded.
        val getPost = getPostUsecase.invokeById(postId)
        when (getPost) {
            is Resource.Failure -> return getPost
            is Resource.Success -> Unit
        }

        // default load 30 comments
        val getComments = commentUsecase.invokeGet(postId, Constants.COMMENTS_PAGE_SIZE, 0)
        when (getComments) {
            is Resource.Failure -> return getComments
            is Resource.Success -> Unit
        }

        // save to db
        savePostUsecase(getPost.data)
        saveCommentUsecase(getComments.data)

        // Update post state
        return updatePostStateMapper.updateSingle(getPost)
    }
}
