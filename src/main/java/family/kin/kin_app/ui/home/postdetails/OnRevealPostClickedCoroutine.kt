/*
 * Marks the given post id as read through the view model's read-post use case.
 */
package family.kin.kin_app.ui.home.postdetails

private class OnRevealPostClickedCoroutine(
        private val viewModel: PostDetailsFragmentViewModel,
        private val postId: String
) {
    suspend operator fun invoke() {
        viewModel.setPostAsReadUsecase.invoke(postId)
    }
}
