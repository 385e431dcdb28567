package family.kin.kin_app.usecase.post.get

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Of these three use cases, only this one sets both save and delete flags to true and supplies an offline
 * source.
 */
class GetPostsForStorylineUsecase(private val getPostsHelper: GetPostsHelper) :
    GetPostsUsecaseInterface {

    override suspend operator fun invoke(
        page: Int
    ): Flow<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {
        // Offline posts come from the repository sorted by most recently updated first. Remote
        // pages use the standard paginated call with the helper's size and offset.
        return getPostsHelper.invoke(
            page = page,
            isRequiredSavePosts = true,
            isRequireDeletionOnFirstPage = true,
            request = { pageSizeOffsetModel, repository ->
                repository.getStandardPostsPaginated(
                    pageSize = pageSizeOffsetModel.pageSize, offset = pageSizeOffsetModel.offset
                )
            },
            requestOnFailureOnFirstEmission = { repository -> repository.getOfflinePostsSortedDescendingByUpdated() },
        )
    }

}
