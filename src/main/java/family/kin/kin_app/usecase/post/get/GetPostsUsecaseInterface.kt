/*
 * Declares a page-based post loader whose results arrive as a flow of counted resource emissions.
 */
package family.kin.kin_app.usecase.post.get

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.Flow

interface GetPostsUsecaseInterface {

    /**
     * Returns the same flow type GetPostsHelper builds, so an implementation can hand its page
     * straight through.
     */
    suspend operator fun invoke(page: Int): Flow<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>>

}
