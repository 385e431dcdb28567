/*
 * Contract for setting post state from pending media uploads, for a bare post, a single-post
 * Resource or a list Resource.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource

interface UpdatePostStateMapper {
    suspend fun updateSingle(post: PostMobileModel): PostMobileModel

    suspend fun updateSingle(postResponse: Resource<PostMobileModel>): Resource<PostMobileModel>

    suspend fun update(
        postsResponse: Resource<List<PostMobileModel>>
    ): Resource<List<PostMobileModel>>
}
