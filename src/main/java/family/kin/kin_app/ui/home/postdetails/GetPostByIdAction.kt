/*
 * Binds a post id and the not-yet-sent flag to the view model's server fetch, run later without
 * arguments.
 */
package family.kin.kin_app.ui.home.postdetails

internal class GetPostByIdAction(private val model: PostDetailsFragmentViewModel,
								 private val postId: String,
								 private val isAFuturePostNotSentYet: Boolean) {

    suspend operator fun invoke() =
			model.getPostByIdFromServerSuspend(postId, isAFuturePostNotSentYet)

}
