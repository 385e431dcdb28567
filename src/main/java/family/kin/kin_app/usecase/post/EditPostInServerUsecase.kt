/*
 * Edits an existing post on the server, including its media. With no media, the post is sent with
 * its text and tags and an empty bucket list. Otherwise the stored post is fetched, and
 * capture-date changes on existing buckets are sent first. Items without a server bucket are then
 * copied to new paths and get buckets allocated, and the post is edited with every bucket id.
 * Finally, one local upload record is created per new item and handed to the sync manager. Any
 * Resource.Failure along the way ends the call as Response.Failure, but a date update that goes
 * wrong only shows in allBucketsEditDateSucceeded.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.AllocateMediaBucketsServerRequestModel
import family.kin.kin_app.domain.media.CreateMediaUploadMobileRequestModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.post.EditPostMobileRequestModel
import family.kin.kin_app.extensions.toUTCDateTimeString
import family.kin.kin_app.responses.AllocateMediaBucketMobileResponseModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.usecase.TransferFileUsecase
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.media.UpdateMediaBucketsUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.BearerTokenNullException
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.media.UpdateMediaBucketCaptureDateMobileRequestModelFactory
import java.io.File

class EditPostInServerUsecase(
    private val getTokenUsecase: GetTokenUsecase,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val transferFileUsecase: TransferFileUsecase,
    private val updateMediaBucketsUsecase: UpdateMediaBucketsUsecase,
    private val mediaBucketsRepository: MediaBucketsRepository,
    private val postRepository: PostRepository,
    private val mediaUploadRepository: MediaUploadRepository,
    private val syncManager: SyncManager,
    private val uriManager: UriManager,
    private val uuidGenerator: UuidGenerator
) {

    /**
     * Returns Success with the server's edited post. Capture-date updates always run before the
     * post edit, and upload records are only created after the edit succeeds, so a failed edit
     * leaves nothing queued for upload.
     */
    suspend operator fun invoke(
        postId: String,
        contentBody: String,
        selectedFamilyMembers: List<FamilyMemberDomainModel>,
        _mediaItemsModel: MediaItemsModel
    ): Response {
        // Sets the hour of each item's capture date to 12 and keeps the other fields, so 08:30
        // becomes 12:30; a null date stays null. This normalised list, not the caller's, is used
        // for every later comparison and request.
        val newMedia = MediaItemsModel(
            mediaItems = _mediaItemsModel.mediaItems.map {
                it.copy(
                    mediaTakenDate = it.mediaTakenDate?.copy(hour = 12)
                )
            }
        )

        val familyUuid = getCurrentFamilyUuidUsecase()
        val taggedUsers = selectedFamilyMembers.map { it.id }
        // An empty media list sends no bucket ids, so the post ends up with no media. The null
        // date flag marks that no date step ran.
        if (newMedia.isEmpty()) {
            return when (val updateDatabaseResource = updateWithoutMedia(postId, contentBody, taggedUsers, listOf())) {
                is Resource.Failure -> Response.Failure(updateDatabaseResource)
                is Resource.Success -> Response.Success(
                    editedPostMobileModel = updateDatabaseResource.data,
                    allBucketsEditDateSucceeded = null
                )
            }
        }

        // The stored post supplies the old media that the factory compares against newMedia to
        // build capture-date update requests.
        val firstPostResponse = postRepository.getFirstPostById(postId)
        if (firstPostResponse is Resource.Failure) { return Response.Failure(firstPostResponse) }
        firstPostResponse as Resource.Success<PostMobileModel>
        val firstPost = firstPostResponse.data

        val modelFactory = UpdateMediaBucketCaptureDateMobileRequestModelFactory(firstPost.media, newMedia)
        // Updating date takes precedence to updating post
        val updateBucketsMediaCaptureDateRequests = modelFactory.create()

        // Is true when there is nothing to update; otherwise it is whatever
        // updateMediaBucketsUsecase returns. In either case the edit goes on.
        val allBucketsEditDateSucceeded = if (updateBucketsMediaCaptureDateRequests.isEmpty()) true else {
            updateMediaBucketsUsecase(updateBucketsMediaCaptureDateRequests)
        }

        // Items with a null serverBucketId still need a bucket. If there are none, the post is
        // edited with the existing bucket ids in list order, and no upload is queued.
        val mediaItemsWithoutBuckets = newMedia.mediaItems.filter { it.serverBucketId == null }
        if (mediaItemsWithoutBuckets.isEmpty()) {
            return when (val updateDatabaseResource = updateWithoutMedia(
                postId,
                contentBody,
                taggedUsers,
                newMedia.mediaItems.mapNotNull { it.serverBucketId }
            )) {
                is Resource.Failure -> Response.Failure(updateDatabaseResource)
                is Resource.Success -> Response.Success(updateDatabaseResource.data, allBucketsEditDateSucceeded)
            }
        }

        // Allocation requests are built from the transferred copies. The size is read from
        // currentMediaPath, and File.length gives 0 for a missing file. An unknown MIME type
        // becomes an empty string, and the date is sent as a UTC string when present.
        val mediaItemsWithNewPaths = transferFileUsecase(MediaItemsModel(mediaItems = mediaItemsWithoutBuckets)).mediaItems
        val allocateMediaBucketsServerRequestModels = mediaItemsWithNewPaths.map {
            val type = uriManager.getMimeTypeOrNull(it.uri) ?: ""
            val contentLength = File(it.currentMediaPath).length()

            val mediaTakenDate = it.mediaTakenDate?.toJavaLocalDateTime()
            AllocateMediaBucketsServerRequestModel(
                familyUuid,
                type,
                contentLength,
                mediaTakenDate?.toUTCDateTimeString(),
                null
            )
        }

        val getAllocateMediaBucketsResource = allocateServerMediaBuckets(allocateMediaBucketsServerRequestModels)
        if (getAllocateMediaBucketsResource is Resource.Failure) { return Response.Failure(getAllocateMediaBucketsResource) }
        getAllocateMediaBucketsResource as Resource.Success

        // Pairs buckets with items by position, so response index i is assumed to belong to
        // request i.
        val bucketIdsWithPaths = mediaItemsWithNewPaths.mapIndexed { index, mediaItem ->
            mediaItem.copy(
                serverBucketId = getAllocateMediaBucketsResource.data[index].bucketId
            )
        }

        // Merges the new bucket ids back by uuid and keeps newMedia's order. For example, [A(b1),
        // B(null), C(null)] with allocated [b7, b8] becomes bucket ids [b1, b7, b8]. An item with
        // no match keeps a null id and is dropped by mapNotNull below.
        val newMediaItems = newMedia.mediaItems.map {
            if (it.serverBucketId == null) {
                bucketIdsWithPaths.find { mediaItem ->
                    mediaItem.uuid == it.uuid
                } ?: it
            } else it
        }

        val editPostMobileRequestModel = EditPostMobileRequestModel(
            postId = postId,
            contentBody = contentBody,
            taggedUsers = taggedUsers,
            mediaBucketIds = newMediaItems.mapNotNull { it.serverBucketId }
        )

        val postResource = postRepository.editPost(editPostMobileRequestModel)
        if (postResource is Resource.Failure) { return Response.Failure(postResource) }
        postResource as Resource.Success

        val userId = getCurrentUserUsecase().userId
        // Creates one upload record per newly allocated item, each with a freshly generated uuid.
        // These uuids are what the read-back below relies on.
        val mediaUploadRequestModels = bucketIdsWithPaths.map { mediaItem ->
            CreateMediaUploadMobileRequestModel(
                uuid = uuidGenerator.generateUuid(),
                currentUserUuid = userId,
                postId = postId,
                isFuture = false,
                familyUuid = familyUuid,
                _serverBucketIds = mediaItem.serverBucketId ?: "",
                mediaItem
            )
        }
        val createMediaUploadDbModelsResource = mediaUploadRepository.createMediaUploadDbModels(mediaUploadRequestModels)
        if (createMediaUploadDbModelsResource is Resource.Failure) { return Response.Failure(createMediaUploadDbModelsResource) }

        // Reads the stored records back by those uuids so the sync manager gets the persisted
        // models.
        val getMediaUploadDbModelsResource = mediaUploadRepository.getByIds(mediaUploadRequestModels.map { it.uuid })
        if (getMediaUploadDbModelsResource is Resource.Failure) { return Response.Failure(getMediaUploadDbModelsResource) }
        getMediaUploadDbModelsResource as Resource.Success

        // The push result is not checked, so Success is returned once the records are stored.
        syncManager.pushItemsToServer(getMediaUploadDbModelsResource.data)
        return Response.Success(postResource.data, allBucketsEditDateSucceeded)
    }

    @Throws(BearerTokenNullException::class)
    private suspend fun allocateServerMediaBuckets(
        requestModels: List<AllocateMediaBucketsServerRequestModel>
    ): Resource<List<AllocateMediaBucketMobileResponseModel>> {
        // Skips the repository call when there is nothing to allocate.
        if (requestModels.isEmpty()) {
            return Resource.Success(listOf())
        }

        return mediaBucketsRepository.allocateMediaBuckets(request = requestModels)
    }

    /**
     * Edits the post with the given bucket ids only, with no allocation or upload.
     */
    @Throws(BearerTokenNullException::class)
    private suspend fun updateWithoutMedia(
        postId: String,
        contentBody: String,
        taggedUsers: List<String>,
        mediaBucketIds: List<String>
    ): Resource<PostMobileModel> {
        val editPostMobileRequestModel = EditPostMobileRequestModel(
            postId = postId,
            contentBody = contentBody,
            taggedUsers = taggedUsers,
            mediaBucketIds = mediaBucketIds
        )

        return postRepository.editPost(editPostMobileRequestModel)
    }

    /**
     * Success carries the edited post and the date flag. The flag is null when the edit had no
     * media, true when no date changes were needed, and otherwise the value the bucket update
     * returned.
     */
    sealed class Response {
        class Success(
            val editedPostMobileModel: PostMobileModel,
            val allBucketsEditDateSucceeded: Boolean?
        ) : Response()

        class Failure(
            val resourceFailure: Resource.Failure
        ) : Response()
    }
}
