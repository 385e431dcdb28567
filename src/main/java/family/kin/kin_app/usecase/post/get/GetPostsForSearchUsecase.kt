package family.kin.kin_app.usecase.post.get

import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.Flow

/**
 * The search request is fixed at construction, so a new query needs a new instance.
 */
class GetPostsForSearchUsecase(
    private val getPostsHelper: GetPostsHelper,
    private val searchServerRequestModel: SearchServerRequestModel
) : GetPostsUsecaseInterface {

    override suspend operator fun invoke(
        page: Int
    ): Flow<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>> {
        // Same settings as the member use case: save and delete flags false and no offline source. Every page
        // reuses the unchanged search request with the helper's pageSize and offset.
        return getPostsHelper.invoke(
            page = page,
            isRequiredSavePosts = false,
            isRequireDeletionOnFirstPage = false,
            request = { pageSizeOffsetModel, repository ->
                repository.getPostsBySearch(
                    searchServerRequestModel = searchServerRequestModel,
                    pageSize = pageSizeOffsetModel.pageSize,
                    offset = pageSizeOffsetModel.offset
                )
            },
            requestOnFailureOnFirstEmission = null,
        )
    }
}
