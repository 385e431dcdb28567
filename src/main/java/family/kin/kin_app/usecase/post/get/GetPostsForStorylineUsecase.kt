package family.kin.kin_app.usecase.post.get

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Of these three use cases, only this one sets both fetch flags to true and supplies an offline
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
            fetchOfflineData = true,
            fetchRemoteData = true,
            getRemotePosts = { pageSizeOffsetModel, repository ->
                repository.getStandardPostsPaginated(
                    pageSize = pageSizeOffsetModel.pageSize, offset = pageSizeOffsetModel.offset
                )
            },
            getOfflinePosts = { repository -> repository.getOfflinePostsSortedDescendingByUpdated() },
        )
    }

}
