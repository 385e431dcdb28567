/*
 * Saves the edits to a scheduled post on the server and keeps its media in step. First every
 * item's capture time is set to noon. With no media, only the post edit is sent. Otherwise the
 * stored post is fetched so that changed capture dates on existing buckets can be updated. Items
 * with no bucket get new server buckets, and the post edit is sent with the merged bucket ids.
 * Upload records for the new items are then stored and pushed through SyncManager. Each failing
 * repository step returns early with Response.Failure.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.AllocateMediaBucketsServerRequestModel
import family.kin.kin_app.domain.media.CreateMediaUploadMobileRequestModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.post.EditFuturePostMobileRequestModel
import family.kin.kin_app.extensions.toUTCDateTimeString
import family.kin.kin_app.responses.AllocateMediaBucketMobileResponseModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.usecase.TransferFileUsecase
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.media.UpdateMediaBucketsUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.logInfo
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.media.UpdateMediaBucketCaptureDateMobileRequestModelFactory
import java.io.File

/**
 * Holds no mutable state, so each call depends only on its arguments and the injected
 * collaborators.
 */
class EditFuturePostInServerUsecase(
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
     * The order of steps is needed. Buckets must be allocated before the post edit so the edit can
     * name their ids. Upload records are created only after the edit succeeds.
     */
    suspend operator fun invoke(
        postId: String,
        contentBody: String,
        selectedFamilyMembers: List<FamilyMemberDomainModel>,
        _mediaItemsModel: MediaItemsModel,
        scheduledDateTime: ParcelableLocalDateTime,
    ): Response {
        logInfo("EditFuturePostInServerUsecase // ${_mediaItemsModel.mediaItems.size}")
        // Set the media taken time of every item to 12:00.
        val mediaItemsWithTime = MediaItemsModel(_mediaItemsModel.mediaItems.map { mediaItem -> mediaItem.copy(mediaTakenDate = mediaItem.mediaTakenDate?.copy(hour = 12)) })
        val currentFamilyUuid = getCurrentFamilyUuidUsecase()
        val taggedUserIds = selectedFamilyMembers.map { it.id }

        // With no media, the capture-date and allocation steps are skipped and an empty bucket
        // list is sent. Success then carries null rather than a boolean.
        if (mediaItemsWithTime.isEmpty()) {
            val editFuturePostResponse = updateWithoutMedia(postId, contentBody, taggedUserIds, listOf(), scheduledDateTime.toUTCDateTimeString())
            when (editFuturePostResponse) {
                is Resource.Failure -> return Response.Failure(editFuturePostResponse)
                is Resource.Success -> return Response.Success(null)
            }
        }

        // The stored media is fetched so the factory can compare it with the edited items and
        // build requests only for buckets whose capture date differs.
        val getPostResponse = postRepository.getFirstFuturePostById(postId)
        val existingMedia = when (getPostResponse) {
            is Resource.Failure -> return Response.Failure(getPostResponse)
            is Resource.Success -> getPostResponse.data.media
        }
        val editDateRequestModels = UpdateMediaBucketCaptureDateMobileRequestModelFactory(existingMedia, mediaItemsWithTime).create()
        // If no dates differ, no call is made and the flag is true. A false result does not stop
        // the edit; it is only reported through Success.
        val didEditAllBucketsSuceed = if (editDateRequestModels.isNotEmpty()) {
            updateMediaBucketsUsecase(editDateRequestModels)
        } else {
            true
        }

        // An item with no serverBucketId has not been allocated on the server yet, so it is
        // treated as newly added.
        val addedMediaItems = mediaItemsWithTime.mediaItems.filter { it.serverBucketId == null }

        if (addedMediaItems.isNotEmpty()) {
            // New Buckets
            val addedMediaItemsWithUpdatedServerFilePath = transferFileUsecase(MediaItemsModel(addedMediaItems)).mediaItems
            val requestModels =
                addedMediaItemsWithUpdatedServerFilePath.map { mediaItem ->
                    AllocateMediaBucketsServerRequestModel(
                        familyId = currentFamilyUuid,
                        mimeType = uriManager.getMimeTypeOrNull(mediaItem.uri) ?: "",
                        size = File(mediaItem.currentMediaPath).length(),
                        captureDate = mediaItem.mediaTakenDate?.toJavaLocalDateTime()?.toUTCDateTimeString(),
                        caption = null
                    )
                }
            // Bucket allocation runs before any change to the post. If it fails, the post stays as
            // it was, apart from capture-date updates already sent.
            val allocateMediaBucketsResponse = allocateServerMediaBuckets(requestModels)
            val bucketIds: List<String?> =
                when (allocateMediaBucketsResponse) {
                    is Resource.Failure -> return Response.Failure(allocateMediaBucketsResponse)
                    is Resource.Success -> allocateMediaBucketsResponse.data.map { it.bucketId }
                }

            // Bucket ids are paired with items by position. For example, three new items need
            // three ids in request order, and index 0 goes to the first item.
            val mediaItemWithFutureBuckets =
                addedMediaItemsWithUpdatedServerFilePath.mapIndexed { index, mediaItemModel ->
                    mediaItemModel.copy(serverBucketId = bucketIds[index])
                }

            // The user's item order is kept. New items are swapped for their bucketed copies by
            // uuid, and existing items pass through unchanged, so the bucket list follows display
            // order.
            val finalMergedList =
                mediaItemsWithTime.mediaItems.map { model ->
                    if (model.serverBucketId == null) { // If bucket is empty, then its new. Find in new list.
                        mediaItemWithFutureBuckets.firstOrNull { it.uuid == model.uuid } ?: model
                    } else { // Send normally
                        model
                    }
                }

            // Any item still without a bucket id is dropped from the list sent to the server.
            val bucketIdsFromMediaList = finalMergedList.mapNotNull { it.serverBucketId }
            val editFutureRequestModel =
                EditFuturePostMobileRequestModel(
                    postId = postId,
                    contentBody = contentBody,
                    taggedUsers = taggedUserIds,
                    mediaBucketIds = bucketIdsFromMediaList,
                    scheduledTime = scheduledDateTime.toUTCDateTimeString()
                )

            // If this edit fails, the newly allocated buckets are left unreferenced and no upload
            // records are created.
            val editFuturePostResponse = postRepository.editFuturePost(editFutureRequestModel)
            when (editFuturePostResponse) {
                is Resource.Failure -> return Response.Failure(editFuturePostResponse)
                is Resource.Success -> Unit
            }

            // Creating in db and sending item to be uploaded to server.
            val currentUserId = getCurrentUserUsecase().userId
            // One upload record is built per new item, each with a freshly generated uuid. It is
            // marked as future and tied to this post and family.
            val createMediaUploadMobileRequestModelList =
                mediaItemWithFutureBuckets.map { mediaItem ->
                    CreateMediaUploadMobileRequestModel(
                        uuid = uuidGenerator.generateUuid(),
                        currentUserUuid = currentUserId,
                        postId = postId,
                        isFuture = true,
                        familyUuid = currentFamilyUuid,
                        _serverBucketIds = mediaItem.serverBucketId ?: "",
                        mediaItemModel = mediaItem
                    )
                }

            val createMediaUploadDbResponse = mediaUploadRepository.createMediaUploadDbModels(createMediaUploadMobileRequestModelList)
            // Any result other than Failure lets the flow continue.
            when (createMediaUploadDbResponse) {
                is Resource.Failure -> return Response.Failure(createMediaUploadDbResponse)
                else -> Unit
            }

            val idList = createMediaUploadMobileRequestModelList.map { it.uuid }
            // Records are read back by the generated uuids so that the sync manager receives the
            // stored models, not the request models.
            val mediaUploadDbModelListResponse = mediaUploadRepository.getByIds(idList)
            return when (mediaUploadDbModelListResponse) {
                is Resource.Success -> {
                    // Uploading happens through SyncManager after this method returns Success.
                    // Success only means the records were queued, not that the files reached the
                    // server.
                    syncManager.pushItemsToServer(mediaUploadDbModelListResponse.data)
                    Response.Success(didEditAllBucketsSuceed)
                }
                is Resource.Failure -> Response.Failure(mediaUploadDbModelListResponse)
            }
        } else {
            // Existing Buckets
            val mediaBucketIds = mediaItemsWithTime.mediaItems.mapNotNull { it.serverBucketId }
            // Every item already has a bucket, so the edit only re-sends the existing bucket ids
            // in their current order.
            val editFuturePostResponse = updateWithoutMedia(postId, contentBody, taggedUserIds, mediaBucketIds, scheduledDateTime.toUTCDateTimeString())
            return when (editFuturePostResponse) {
                is Resource.Success -> Response.Success(didEditAllBucketsSuceed)
                is Resource.Failure -> Response.Failure(editFuturePostResponse)
            }
        }
    }

    /**
     * Success holds whether the capture-date edits succeeded, or null when the post has no media.
     * Failure wraps the repository failure that stopped the flow.
     */
    sealed class Response {
        class Success(val allBucketsEditDateSucceeded: Boolean?) : Response()
        class Failure(val resourceFailure: Resource.Failure) : Response()
    }

    private suspend fun allocateServerMediaBuckets(request: List<AllocateMediaBucketsServerRequestModel>): Resource<List<AllocateMediaBucketMobileResponseModel>> {
        // An empty request list returns an empty success without calling the repository.
        if (request.isEmpty()) return Resource.Success(listOf())
        return mediaBucketsRepository.allocateMediaBuckets(request)
    }

    /**
     * Sends a single post edit with the given bucket ids and allocates or uploads nothing. It
     * serves both the no-media case and the existing-buckets case.
     */
    private suspend fun updateWithoutMedia(
        postId: String,
        contentBody: String,
        taggedUserIds: List<String>,
        mediaBucketIds: List<String>,
        scheduledDateTime: String,
    ): Resource<Any> {
        val editFutureRequestModel =
            EditFuturePostMobileRequestModel(
                postId = postId,
                contentBody = contentBody,
                taggedUsers = taggedUserIds,
                mediaBucketIds = mediaBucketIds,
                scheduledTime = scheduledDateTime
            )
        return postRepository.editFuturePost(editFutureRequestModel)
    }

}
