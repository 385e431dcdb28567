package family.kin.kin_app.usecase.post.get

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Loads posts by one member. memberId is fixed at construction, so each member needs its own
 * instance.
 */
class GetPostsForMemberUsecase(
    private val getPostsHelper: GetPostsHelper, private val memberId: String
) : GetPostsUsecaseInterface {
    override suspend fun invoke(page: Int): Flow<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {
        // Both fetch flags are false and there is no offline source. The helper's pageSize and
        // offset go straight to getPostsByUser.
        return getPostsHelper.invoke(
            page = page,
            fetchOfflineData = false,
            fetchRemoteData = false,
            getRemotePosts = { pageSizeOffsetModel, repository ->
                repository.getPostsByUser(
                    userId = memberId,
                    pageSize = pageSizeOffsetModel.pageSize,
                    offset = pageSizeOffsetModel.offset
                )
            },
            getOfflinePosts = null,
        )
    }
}
