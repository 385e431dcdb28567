/*
 * Declares the suspend calls for posts on the server. They cover paged reads, lookups by id,
 * creating, editing and deleting both ordinary and future posts, reactions, reports, media uploads
 * and marking a post read. Every call takes a token as its first argument and returns a Resource
 * wrapping its result. Implementations decide how that Resource is built.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.requestmodel.post.PostReadEditServerRequestModel
import family.kin.kin_app.domain.post.CreateFuturePostMobileRequestModel
import family.kin.kin_app.domain.post.CreatePostMobileRequestModel
import family.kin.kin_app.domain.post.CreatePostMobileResponseModel
import family.kin.kin_app.domain.post.EditFuturePostMobileRequestModel
import family.kin.kin_app.domain.post.EditPostMobileRequestModel
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.responses.NewPostMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.PostReactionsMobileModel
import family.kin.kin_app.responses.ReportPostMobileModel
import family.kin.kin_app.states.Resource
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface PostRemoteDataSource {

    /**
     * Search criteria travel in SearchServerRequestModel, while paging is passed separately as
     * pageSize and offset, in the same way as getPosts and getPostsByUser.
     */
    suspend fun getPostsBySearch(
        token: String,
        searchServerRequestModel: SearchServerRequestModel,
        pageSize: Int,
        offset: Int
    ): Resource<List<PostMobileModel>>

    suspend fun getPosts(token: String, familyId: String, pageSize: Int, offset: Int): Resource<List<PostMobileModel>>

    suspend fun getPostById(token: String, postId: String): Resource<PostMobileModel>

    suspend fun getFuturePostById(token: String, postId: String): Resource<PostMobileModel>

    /**
     * The reaction is nullable, so the same call is made whether or not a reaction string is
     * supplied.
     */
    suspend fun reactToPost(token: String, postId: String, reaction: String?): Resource<Any>

    suspend fun getPostsByUser(token: String, familyId: String, userId: String, pageSize: Int, offset: Int): Resource<List<PostMobileModel>>

    suspend fun postMediaUpdate(token: String, familyUuid: String, map: Map<String, String>): Resource<ImageUploadMobileModel>

    suspend fun createPost(bearerToken: String, requestModel: CreatePostMobileRequestModel): Resource<NewPostMobileModel>

    /**
     * Takes a prebuilt OkHttp MultipartBody.Part and RequestBody, so the multipart encoding is
     * done by the caller before this call.
     */
    suspend fun uploadImage(token: String, familyUuid: String, part: MultipartBody.Part, rb: RequestBody): Resource<ImageUploadMobileModel>

    suspend fun reportPost(token: String, postId: String, input: String): Resource<ReportPostMobileModel>

    suspend fun deletePost(bearerToken: String, postId: String): Resource<Any>

    suspend fun editPost(bearerToken: String, requestModel: EditPostMobileRequestModel): Resource<Any>

    suspend fun editFuturePost(bearerToken: String, requestModel: EditFuturePostMobileRequestModel): Resource<Any>

    suspend fun deleteFuturePost(bearerToken: String, postId: String): Resource<Any>

    /**
     * The post id and the request model are passed separately, so the target post is named apart
     * from the body sent.
     */
    suspend fun setPostAsRead(bearerToken: String, postId: String, requestModel: PostReadEditServerRequestModel): Resource<Any>

    suspend fun getPostReactions(token: String, postId: String): Resource<List<PostReactionsMobileModel>>

    /**
     * Pages with limit and offset rather than pageSize, and is scoped by familyUuid.
     */
    suspend fun getMyFuturePosts(bearerToken: String, familyUuid: String, limit: Int, offset: Int): Resource<List<PostMobileModel>>

    /**
     * Unlike createPost, this returns CreatePostMobileResponseModel rather than
     * NewPostMobileModel.
     */
    suspend fun createAFuturePost(bearerToken: String, requestModel: CreateFuturePostMobileRequestModel): Resource<CreatePostMobileResponseModel>

}
