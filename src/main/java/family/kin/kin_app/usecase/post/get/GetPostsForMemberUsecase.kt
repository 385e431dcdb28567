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
    override suspend operator fun invoke(page: Int): Flow<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {
        // Saving and first-page deletion are off and there is no offline source. The helper's pageSize and
        // offset go straight to getPostsByUser.
        return getPostsHelper.invoke(
            page = page,
            isRequiredSavePosts = false,
            isRequireDeletionOnFirstPage = false,
            request = { pageSizeOffsetModel, repository ->
                repository.getPostsByUser(
                    userId = memberId,
                    pageSize = pageSizeOffsetModel.pageSize,
                    offset = pageSizeOffsetModel.offset
                )
            },
            requestOnFailureOnFirstEmission = null,
        )
    }
}
