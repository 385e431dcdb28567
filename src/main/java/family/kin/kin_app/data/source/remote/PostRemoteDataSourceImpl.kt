/*
 * Implements the post remote data source by forwarding each request to one of two API instances
 * and turning the server reply into a mobile model through doCall, which the class gets by
 * delegating RemoteResponseHandler to the injected handler. Create and edit methods first copy the
 * domain request's fields into a server request model, then call the API; read methods map the
 * returned server model, or each item of a returned list, with toMobileModel. Reacting, listing
 * reactions and editing a post go through nullableApi, while every other call uses api. Most
 * methods that return Resource<Any> pass an empty mapper, so their success value carries no data.
 */
package family.kin.kin_app.data.source.remote

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.api.requestmodel.futurepost.CreateFuturePostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.futurepost.EditFuturePostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.CreatePostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.EditPostServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.PostReadEditServerRequestModel
import family.kin.kin_app.data.api.requestmodel.post.ReactToPostServerRequestModel
import family.kin.kin_app.data.api.responsemodel.post.CreatePostServerResponseModel
import family.kin.kin_app.data.source.remote.common.RemoteResponseHandler
import family.kin.kin_app.data.datamappers.post.toMobileModel as toFutureMobileModel
import family.kin.kin_app.domain.post.CreateFuturePostMobileRequestModel
import family.kin.kin_app.domain.post.CreatePostMobileRequestModel
import family.kin.kin_app.domain.post.CreatePostMobileResponseModel
import family.kin.kin_app.domain.post.EditFuturePostMobileRequestModel
import family.kin.kin_app.domain.post.EditPostMobileRequestModel
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.responses.ImageUploadServerResponseModel
import family.kin.kin_app.responses.NewPostMobileModel
import family.kin.kin_app.responses.NewPostServerResponseModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.PostReactionsMobileModel
import family.kin.kin_app.responses.PostServerResponseModel
import family.kin.kin_app.responses.ReportPostMobileModel
import family.kin.kin_app.responses.toMobileModel
import family.kin.kin_app.states.Resource
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Both api and nullableApi have type API, and which one a method calls is fixed in that method, so
 * swapping the two arguments at construction changes which instance serves each endpoint.
 */
class PostRemoteDataSourceImpl(
    private val api: API,
    private val nullableApi: API,
    remoteResponseHandler: RemoteResponseHandler
) : PostRemoteDataSource, RemoteResponseHandler by remoteResponseHandler {
    /**
     * The string map is forwarded unchanged, and the reply is mapped with the same converter
     * uploadImage uses, so both give an ImageUploadMobileModel.
     */
    override suspend fun postMediaUpdate(
        token: String,
        familyUuid: String,
        map: Map<String, String>
    ): Resource<ImageUploadMobileModel> {
        return doCall(
            { api.postMediaUpdate(token, familyUuid, map) }, ImageUploadServerResponseModel::toMobileModel
        )
    }

    /**
     * The multipart part and the request body are passed to the API in that order, untouched.
     */
    override suspend fun uploadImage(
        token: String,
        familyUuid: String,
        part: MultipartBody.Part,
        rb: RequestBody
    ): Resource<ImageUploadMobileModel> {
        return doCall(
            { api.uploadImage(token, familyUuid, part, rb) },
            ImageUploadServerResponseModel::toMobileModel
        )
    }

    override suspend fun createPost(
        bearerToken: String, requestModel: CreatePostMobileRequestModel
    ): Resource<NewPostMobileModel> {
        with(requestModel) {
            // The constructor arguments are positional, so their order must follow the server
            // model's parameter order; if two adjacent parameters share a type, reordering them
            // would compile and send swapped values.
            val actualRequestModel = CreatePostServerRequestModel(
                content, familyUuid, taggedUsers, media
            )

            return doCall({ api.post(bearerToken, actualRequestModel) }, NewPostServerResponseModel::toMobileModel)
        }
    }

    override suspend fun getPostById(
        token: String, postId: String
    ): Resource<PostMobileModel> {
        return doCall({ api.getPost(token, postId) }, PostServerResponseModel::toMobileModel)
    }

    override suspend fun getFuturePostById(
        token: String, postId: String
    ): Resource<PostMobileModel> {
        return doCall({ api.getFuturePost(token, postId) }, PostServerResponseModel::toMobileModel)
    }

    override suspend fun getPosts(
        token: String, familyId: String, pageSize: Int, offset: Int
    ): Resource<List<PostMobileModel>> {
        // The mapper converts each list element, so an empty server list becomes an empty mobile
        // list.
        return doCall({ api.getPosts(token, familyId, pageSize, offset) }) { it ->
            it.map { it -> it.toMobileModel() }
        }
    }

    override suspend fun getPostsBySearch(
        token: String, searchServerRequestModel: SearchServerRequestModel, pageSize: Int, offset: Int
    ): Resource<List<PostMobileModel>> {
        return doCall({
            // The API call takes pageSize and offset before the search model, unlike this method's
            // own parameter order.
            api.search(token, pageSize, offset, searchServerRequestModel)
        }) { it ->
            it.map { it -> it.toMobileModel() }
        }
    }

    override suspend fun getPostsByUser(
        token: String, familyId: String, userId: String, pageSize: Int, offset: Int
    ): Resource<List<PostMobileModel>> {
        return doCall({
            api.postsByUser(token, familyId, userId, pageSize, offset)
        }) { it ->
            it.map { it -> it.toMobileModel() }
        }
    }

    override suspend fun reactToPost(token: String, postId: String, reaction: String?): Resource<Any> {
        // A null reaction is placed in the request model as is, so the call is still made with a
        // null reaction.
        val model = ReactToPostServerRequestModel(reaction)
        return doCall({
            nullableApi.reactToPost(token, postId, model)
        }){}
    }

    override suspend fun getPostReactions(token: String, postId: String): Resource<List<PostReactionsMobileModel>> {
        return doCall({
            nullableApi.getPostReactions(token, postId)
        }){ it.map { it.toMobileModel() } }
    }

    override suspend fun editPost(
        bearerToken: String,
        requestModel: EditPostMobileRequestModel
    ): Resource<Any> {
        // postId is not part of the body model; it is passed to editPost as its own argument.
        with(requestModel){
            val model = EditPostServerRequestModel(
                contentBody,
                taggedUsers,
                mediaBucketIds
            )
            return doCall({
                nullableApi.editPost(bearerToken,
                    postId,
                    model)
            }){}
        }
    }

    override suspend fun getMyFuturePosts(
        bearerToken: String,
        familyUuid: String,
        limit: Int,
        offset: Int
    ): Resource<List<PostMobileModel>> {
        // limit is forwarded in the page-size position used by the other paged calls, with offset
        // after it.
        return doCall({
            api.getMyFuturePosts(
                bearerToken,
                familyUuid,
                limit,
                offset)
        }){ it.map { it.toMobileModel() } }
    }

    override suspend fun createAFuturePost(
        bearerToken: String,
        requestModel: CreateFuturePostMobileRequestModel
    ): Resource<CreatePostMobileResponseModel> {
        with(requestModel){
            // The field order here differs from createPost: media comes before familyUuid,
            // matching this server model's constructor.
            val model = CreateFuturePostServerRequestModel(
                content,
                media,
                familyUuid,
                taggedUsers,
                scheduledDateTime
            )
            // The mapper is the aliased toFutureMobileModel from the post datamappers package, not
            // the responses toMobileModel, and it yields a CreatePostMobileResponseModel.
            return doCall({
                api.createAFuturePost(
                    bearerToken,
                    model)
            },
                CreatePostServerResponseModel::toFutureMobileModel)
        }
    }

    override suspend fun editFuturePost(
        bearerToken: String,
        requestModel: EditFuturePostMobileRequestModel
    ): Resource<Any> {
        with(requestModel){
            // This local val shadows the requestModel parameter, so inside the doCall lambda
            // requestModel is the server model, while the with block's receiver is still the
            // mobile model.
            val requestModel =
                EditFuturePostServerRequestModel(
                    contentBody,
                    taggedUsers,
                    mediaBucketIds,
                    scheduledTime)
            // Unlike the other edit methods, the reply is mapped with toMobileModel, although the
            // result is typed only as Any.
            return doCall({ api.editFuturePost(bearerToken, postId, requestModel) }){
                it.toMobileModel()
            }
        }
    }

    override suspend fun deleteFuturePost(
        bearerToken: String,
        postId: String
    ): Resource<Any> {
        // The empty mapper makes success carry no payload; only the Resource state tells callers
        // whether the delete went through.
        return doCall({
                api.deleteFuturePost(
                    bearerToken,
                    postId
                )
            }
        ) {

        }
    }

    override suspend fun setPostAsRead(
        bearerToken: String,
        postId: String,
        requestModel: PostReadEditServerRequestModel
    ): Resource<Any> {
        // requestModel is already a server model, so it is passed straight to the API without any
        // copying.
        return doCall({ api.setPostAsRead(bearerToken, postId,requestModel) }) {}
    }

    override suspend fun reportPost(
        token: String,
        postId: String,
        input: String
    ): Resource<ReportPostMobileModel> {
        // The user's text becomes the only entry, under the key comment, and an empty input is
        // still sent as is.
        val map = mapOf("comment" to input)
        return doCall({
            api.reportPost(token = token, postId = postId, options = map)
        }
        ) {
            it.toMobileModel()
        }
    }

    override suspend fun deletePost(
        bearerToken: String,
        postId: String
    ): Resource<Any> {
        // Like deleteFuturePost, the empty mapper drops the response body, leaving only the
        // Resource state.
        return doCall({
            api.deletePost(
                bearerToken,
                postId
            )
        }
        ) {}
    }
}
