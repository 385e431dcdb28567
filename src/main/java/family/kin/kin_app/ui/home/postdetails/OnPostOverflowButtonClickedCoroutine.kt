/*
 * Builds the overflow-menu event for the current post and posts it to the view model's event
 * LiveData, with flags for whether the current user owns the post and administers the current
 * family.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.util.Event

internal class OnPostOverflowButtonClickedCoroutine(
        private val viewModel: PostDetailsFragmentViewModel
) {

    suspend operator fun invoke() {
        val post = viewModel.dataContainer.currentPost

        // If either lookup fails or gives no data, the method returns and posts no event.
        val user = viewModel.getCurrentUserUsecase.invokeFromDb().getOrNull()?.data ?: return
        val family = viewModel.familyUsecase.getCurrentFamily().getOrNull()?.data ?: return

        val isPostMine = post.ownerId == user.userId
        val isAdminOfCurrentFamily = user.isAdminOfFamily(familyUuid = family.id)

        val event = PostEventModel.OnOverflowButtonClicked(
                postId = post.id,
                isOwnerOfPost = isPostMine,
                isAdminOfFamily = isAdminOfCurrentFamily,
                fragmentTag = "PostFragment")

        viewModel._postEventModelLiveData.postValue(Event(event))
    }
}
