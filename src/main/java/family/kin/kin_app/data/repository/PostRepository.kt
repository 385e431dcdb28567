/*
 * Wraps the post endpoints and the local post store behind a single set of suspend calls. Each
 * networked method first takes a bearer token from TokenRepository, calls PostRemoteDataSource,
 * and on a Resource.Success may write the result through PostLocalDataSource. Several methods then
 * publish changes on PostChangeReplay, so observers see edits, reactions and removals without
 * reloading. Feed and user queries resolve the current family first and return a FAMILY_NULL error
 * when it is absent. Future posts are cached separately and can be served from that cache when the
 * first page fails with a network error.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.data.api.requestmodel.post.PostReadEditServerRequestModel
import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.repository.querymodel.post.PostDomainQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainSingleQueryModel
import family.kin.kin_app.data.repository.querymodel.post.PostDomainTransactionQueryModel
import family.kin.kin_app.data.source.local.PostLocalDataSource
import family.kin.kin_app.data.source.remote.PostRemoteDataSource
import family.kin.kin_app.domain.post.CreateFuturePostMobileRequestModel
import family.kin.kin_app.domain.post.CreatePostMobileRequestModel
import family.kin.kin_app.domain.post.CreatePostMobileResponseModel
import family.kin.kin_app.domain.post.EditFuturePostMobileRequestModel
import family.kin.kin_app.domain.post.EditPostMobileRequestModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.responses.NewPostMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.PostReactionsMobileModel
import family.kin.kin_app.responses.ReportPostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.PostChangeReplay
import family.kin.kin_app.usecase.post.UpdatePostStateMapper
import family.kin.kin_app.util.BearerTokenNullException
import family.kin.kin_app.util.reactive.flatMap
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no mutable state of its own. All shared state is in the local store and the replay stream,
 * and both are updated only after the server call succeeds.
 */
class PostRepository(
    private val tokenRepository: TokenRepository,
    private val commentRepository: CommentRepository,
    private val familyRepository: FamilyRepository,
    private val remoteDataSource: PostRemoteDataSource,
    private val localDataSource: PostLocalDataSource,
    private val errorModelFactory: ErrorModelFactory,
    internal val postChangeReplay: PostChangeReplay,
    internal val updatePostStateMapper: UpdatePostStateMapper
) {
    /**
     * The token is read before the remote call, so a missing token surfaces as the declared
     * BearerTokenNullException and no request is sent.
     */
    @Throws(BearerTokenNullException::class)
    suspend fun postMediaUpdate(mediaId: String, map: Map<String, String>): Resource<ImageUploadMobileModel> {
        val token = tokenRepository.getBearerToken()
        return remoteDataSource.postMediaUpdate(token, mediaId, map)
    }

    suspend fun uploadImage(
        familyUuid: String,
        sendImage: MultipartBody.Part,
        otherData: RequestBody
    ): Resource<ImageUploadMobileModel> {
        val token = tokenRepository.getBearerToken()
        return remoteDataSource.uploadImage(token, familyUuid, sendImage, otherData)
    }

    /**
     * Returns the server response as is and writes nothing to the local store. The new post
     * reaches the cache only when it is later fetched or saved.
     */
    @Throws(BearerTokenNullException::class)
    suspend fun createPost(requestModel: CreatePostMobileRequestModel): Resource<NewPostMobileModel> {
        val token = tokenRepository.getBearerToken()
        return remoteDataSource.createPost(token, requestModel)
    }

    @Throws(BearerTokenNullException::class)
    suspend fun createAFuturePost(requestModel: CreateFuturePostMobileRequestModel): Resource<CreatePostMobileResponseModel> {
        val token = tokenRepository.getBearerToken()
        return remoteDataSource.createAFuturePost(token, requestModel)
    }

    /**
     * Edit flow: the server edit, then a fresh fetch of the same post, then a local upsert, then a
     * replay event. The value returned is read back from the local store, not taken from the
     * network.
     */
    @Throws(BearerTokenNullException::class)
    suspend fun editPost(requestModel: EditPostMobileRequestModel): Resource<PostMobileModel> {
        val token = tokenRepository.getBearerToken()
        when (val result = remoteDataSource.editPost(token, requestModel)) {
            is Resource.Failure -> return result
            is Resource.Success -> {
                // The edit response is not used as the new post. The post is fetched again so that
                // the cached copy and the replay event carry the server's full current state.
                when (val getPost = remoteDataSource.getPostById(token, requestModel.postId)) {
                    is Resource.Failure -> return getPost
                    is Resource.Success -> {
                        val updatedPost = getPost.data
                        localDataSource.transaction(
                            PostDomainTransactionQueryModel.InsertOrUpdateAll(updatedPost)
                        )
                        // The state is built and emitted only after the upsert, so listeners that
                        // query the store on this event find the edited post there.
                        val state = updatePostStateMapper.updateSingle(updatedPost)
                        postChangeReplay.emitCreateOrEdit(state)
                        return localDataSource.single(PostDomainSingleQueryModel.GetPostById(updatedPost.id))
                    }
                }
            }
        }
    }

    @Throws(BearerTokenNullException::class)
    suspend fun editFuturePost(requestModel: EditFuturePostMobileRequestModel): Resource<Any> {
        val token = tokenRepository.getBearerToken()
        return remoteDataSource.editFuturePost(token, requestModel)
    }

    /**
     * Refreshes one post from the server into the cache and returns the cached copy. Unlike
     * editPost, it emits nothing; the reaction methods add the replay event themselves.
     */
    suspend fun getStandardPostById(postId: String): Resource<PostMobileModel> {
        val token = tokenRepository.getBearerToken()
        when (val result = remoteDataSource.getPostById(token, postId)) {
            is Resource.Failure -> return result
            is Resource.Success -> {
                val updatedPost = result.data
                localDataSource.transaction(PostDomainTransactionQueryModel.InsertOrUpdateAll(updatedPost))
                return localDataSource.single(PostDomainSingleQueryModel.GetPostById(updatedPost.id))
            }
        }
    }

    /**
     * Same flow as getStandardPostById, but it fetches from the future-post endpoint and reads
     * back through the future-post query.
     */
    suspend fun getFuturePostById(postId: String): Resource<PostMobileModel> {
        val token = tokenRepository.getBearerToken()
        when (val result = remoteDataSource.getFuturePostById(token, postId)) {
            is Resource.Failure -> return result
            is Resource.Success -> {
                val updatedPost = result.data
                localDataSource.transaction(PostDomainTransactionQueryModel.InsertOrUpdateAll(updatedPost))
                return localDataSource.single(PostDomainSingleQueryModel.GetFuturePostById(updatedPost.id))
            }
        }
    }

    /**
     * The token is fetched before the family check, so a missing token takes precedence over a
     * missing family. Results go straight back and are not cached.
     */
    suspend fun getStandardPostsPaginated(pageSize: Int, offset: Int): Resource<List<PostMobileModel>> {
        val token = tokenRepository.getBearerToken()
        val maybeFamily =
            familyRepository.getCurrentFamily().getOrNull()?.data
        if (maybeFamily != null) {
            return remoteDataSource.getPosts(token, maybeFamily.id, pageSize, offset)
        } else {
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)
        }
    }

    suspend fun getPostsBySearch(
        searchServerRequestModel: SearchServerRequestModel,
        pageSize: Int,
        offset: Int
    ): Resource<List<PostMobileModel>> {
        val token = tokenRepository.getBearerToken()
        return remoteDataSource.getPostsBySearch(token, searchServerRequestModel, pageSize, offset)
    }

    /**
     * A null family yields the FAMILY_NULL error and sends no request.
     */
    suspend fun getPostsByUser(
        userId: String,
        pageSize: Int,
        offset: Int
    ): Resource<List<PostMobileModel>> {
        val token = tokenRepository.getBearerToken()
        val family = familyRepository.getCurrentFamily().getOrNull()?.data
        if (family != null) {
            return remoteDataSource.getPostsByUser(token, family.id, userId, pageSize, offset)
        } else {
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)
        }
    }

    /**
     * Paging rules: offset 0 replaces the whole future-post cache, later pages add to it, and only
     * a network error on offset 0 falls back to the cache.
     */
    suspend fun getMyFuturePosts(limit: Int, offset: Int): Resource<List<PostMobileModel>> {
        val token = tokenRepository.getBearerToken()
        val familyResult = familyRepository.getCurrentFamily()
        val family = familyResult.getOrNull()?.data
            ?: return errorModelFactory.createError(ErrorModelFactory.ErrorCode.FAMILY_NULL)

        // For example, a network error at offset 20 returns that failure, while the same error at
        // offset 0 returns every cached future post, sorted.
        when (val networkResource = remoteDataSource.getMyFuturePosts(token, family.id, limit, offset)) {
            is Resource.Failure -> {
                // Fall back to cached future posts on a network error (first page only)
                return if (networkResource.isNetworkError && offset == 0) {
                    when (val offlineFuturePosts = localDataSource.get(PostDomainQueryModel.GetAllFuturePosts)) {
                        is Resource.Failure -> offlineFuturePosts
                        is Resource.Success -> {
                            // Sort offline posts by scheduled time
                            val sortedPosts =
                                offlineFuturePosts.data.sortedWith(ScheduledTimeComparator())
                            sortedPosts.toResourceSuccess()
                        }
                    }
                } else {
                    // This covers non-network failures at any offset and network failures past the
                    // first page.
                    networkResource
                }
            }

            is Resource.Success -> {
                // Clear cached future posts when loading the first page
                if (offset == 0) {
                    // The cache is cleared even when the first page comes back empty, so a user
                    // with no scheduled posts gets no stale offline copies.
                    localDataSource.transaction(PostDomainTransactionQueryModel.DeleteAllFuturePosts)
                }

                val newFuturePosts = networkResource.data
                // An empty page skips the insert transaction. After offset 0 it leaves the cache
                // already cleared.
                if (newFuturePosts.isEmpty()) {
                    return Resource.Success(emptyList())
                }

                localDataSource.transaction(
                    PostDomainTransactionQueryModel.InsertOrUpdateAll(newFuturePosts)
                )
                // The network list is returned directly rather than read back from the store, so
                // its order is the server's.
                return newFuturePosts.toResourceSuccess()
            }
        }
    }

    /**
     * The server delete comes first. On success the deletion is emitted before the local delete
     * runs, so the event goes out even if the local transaction then fails.
     */
    suspend fun deleteStandardPostById(postId: String): Resource<Any> {
        val token = tokenRepository.getBearerToken()
        when (val result = remoteDataSource.deletePost(token, postId)) {
            is Resource.Failure -> return result
            is Resource.Success -> {
                // Emit deletion event for reactive updates
                postChangeReplay.emitDeletion(postId)

                // A failed local delete is reported as TRANSACTION_FAILED_DELETE, carrying the
                // transaction exception, although the server delete has already succeeded.
                when (val transaction = localDataSource.transaction(PostDomainTransactionQueryModel.DeleteStandardPostsById(postId))) {
                    is RealmDatabase.TransactionResult.Failure -> return errorModelFactory.createError(ErrorModelFactory.ErrorCode.TRANSACTION_FAILED_DELETE, transaction.exception)
                    RealmDatabase.TransactionResult.Success -> return Resource.Success(Unit)
                }
            }
        }
    }

    /**
     * A reported post is treated like a deleted one: it is removed from the cache and a deletion
     * is emitted.
     */
    suspend fun reportPost(postId: String, additionalData: String): Resource<ReportPostMobileModel> {
        val token = tokenRepository.getBearerToken()
        when (val result = remoteDataSource.reportPost(token, postId, additionalData)) {
            is Resource.Failure -> return result
            is Resource.Success -> {
                postChangeReplay.emitDeletion(postId)
                when (val transaction = localDataSource.transaction(PostDomainTransactionQueryModel.DeleteStandardPostsById(postId))) {
                    is RealmDatabase.TransactionResult.Failure -> return errorModelFactory.createError(ErrorModelFactory.ErrorCode.TRANSACTION_FAILED_DELETE, transaction.exception)
                    // On success the caller gets the report response, not Unit.
                    RealmDatabase.TransactionResult.Success -> return result
                }
            }
        }
    }

    /**
     * Future posts are removed only from the future-post cache, and no replay event is emitted for
     * them.
     */
    suspend fun deleteFuturePostById(postId: String): Resource<Any> {
        val token = tokenRepository.getBearerToken()
        when (val result = remoteDataSource.deleteFuturePost(token, postId)) {
            is Resource.Failure -> return result
            is Resource.Success -> {
                when (val transaction = localDataSource.transaction(PostDomainTransactionQueryModel.DeleteFuturePostsById(postId))) {
                    is RealmDatabase.TransactionResult.Failure -> return errorModelFactory.createError(ErrorModelFactory.ErrorCode.TRANSACTION_FAILED_DELETE, transaction.exception)
                    RealmDatabase.TransactionResult.Success -> return Resource.Success(Unit)
                }
            }
        }
    }

    /**
     * Sends the current user's id as a single-element list in the read request, then marks the
     * post read locally for that user.
     */
    @Throws(BearerTokenNullException::class)
    suspend fun setPostAsRead(currentUser: UserMobileModel, postId: String): Resource<Any> {
        val token = tokenRepository.getBearerToken()
        when (val result = remoteDataSource.setPostAsRead(token, postId, PostReadEditServerRequestModel(listOf(currentUser.id)))) {
            is Resource.Failure -> return result
            is Resource.Success -> {
                // The transaction result is discarded, so the call still reports Success(true)
                // whether or not the local write succeeded.
                localDataSource.transaction(
                    PostDomainTransactionQueryModel.SetPostAsRead(postId, currentUser)
                )
                return Resource.Success(true)
            }
        }
    }

    suspend fun getPostReactions(postId: String): Resource<List<PostReactionsMobileModel>> {
        val token = tokenRepository.getBearerToken()
        return remoteDataSource.getPostReactions(token, postId)
    }

    /**
     * Three steps: send the reaction, refetch the post through getStandardPostById (which also
     * upserts it locally), then emit its mapped state. The caller receives Unit instead of the
     * post.
     */
    suspend fun reactToPost(postId: String, reaction: String): Resource<Any> {
        val token = tokenRepository.getBearerToken()
        // Refresh the post after reacting and publish its updated state
        return remoteDataSource.reactToPost(token, postId, reaction)
            .flatMap { getStandardPostById(postId) }
            .flatMap { post ->
                postChangeReplay.emitCreateOrEdit(updatePostStateMapper.updateSingle(post))
                Resource.Success(Unit)
            }
    }

    /**
     * Mirrors reactToPost, including the refetch and the emitted state.
     */
    suspend fun removeReactionFromPost(postId: String): Resource<Any> {
        val token = tokenRepository.getBearerToken()

        // A null reaction removes the current one
        return remoteDataSource.reactToPost(token, postId, null)
            .flatMap { getStandardPostById(postId) }
            .flatMap { post ->
                postChangeReplay.emitCreateOrEdit(updatePostStateMapper.updateSingle(post))
                Resource.Success(Unit)
            }
    }

    /**
     * Reads only the local store and makes no network call or token lookup. It is usable offline.
     */
    suspend fun getOfflinePostsSortedDescendingByUpdated(): Resource<List<PostMobileModel>> {
        return localDataSource
            .get(PostDomainQueryModel.GetAllPostsSortedByDescendingByUpdated)
    }

    /**
     * Cache-only lookup. It does not fall back to the server when the post is absent locally.
     */
    suspend fun getFirstPostById(postId: String): Resource<PostMobileModel> {
        return localDataSource.single(PostDomainSingleQueryModel.GetPostById(postId))
    }

    /**
     * Filters the cache by the given ids. Ids with no cached post simply have no entry in the
     * result.
     */
    suspend fun getStandardPostsById(postIds: List<String>): Resource<List<PostMobileModel>> {
        return localDataSource.get(PostDomainQueryModel.GetStandardPostsByIds(postIds))
    }

    suspend fun getFirstFuturePostById(postId: String): Resource<PostMobileModel> {
        return localDataSource.single(PostDomainSingleQueryModel.GetFuturePostById(postId))
    }

    /**
     * Clears cached standard posts and then all comments. The post transaction result is not
     * checked, and the value returned comes from the comment deletion.
     */
    suspend fun deleteAllStandardPosts(): RealmDatabase.TransactionResult {
        localDataSource.transaction(PostDomainTransactionQueryModel.DeleteAllStandardPosts)
        return commentRepository.deleteAllComments()
    }

    /**
     * An empty list returns Success without opening a transaction.
     */
    suspend fun savePosts(posts: List<PostMobileModel>): RealmDatabase.TransactionResult {
        if (posts.isEmpty()) {
            return RealmDatabase.TransactionResult.Success
        }
        return localDataSource.transaction(
            PostDomainTransactionQueryModel.InsertOrUpdateAll(posts)
        )
    }
}
