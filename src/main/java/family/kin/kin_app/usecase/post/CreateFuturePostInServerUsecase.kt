/*
 * Schedules a future post on the server and queues its attached media for upload. With media, the
 * steps run strictly in order: transfer the files, request one media bucket per item, create the
 * post with the returned bucket ids, store one upload record per bucket tagged with the new post
 * id, then read those records back and hand them to syncManager. Each step yields a Resource, and
 * the first Failure ends the flow as Response.Failure; earlier steps are not undone here. Without
 * media, only the post request is made. The family uuid is read once and shared by every request.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.AllocateMediaBucketsServerRequestModel
import family.kin.kin_app.domain.media.CreateMediaUploadMobileRequestModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.post.CreateFuturePostMobileRequestModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.usecase.TransferFileUsecase
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.logInfo
import java.io.File

class CreateFuturePostInServerUsecase(
    private val postRepository: PostRepository,
    private val mediaBucketsRepository: MediaBucketsRepository,
    private val mediaUploadRepository: MediaUploadRepository,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val getCurrentFamilyUuidUsecase: GetCurrentFamilyUuidUsecase,
    private val transferFileUsecase: TransferFileUsecase,
    private val uriManager: UriManager,
    private val uuidGenerator: UuidGenerator,
    private val syncManager: SyncManager
) {

    /**
     * Success carries no data; Failure wraps, unchanged, the Resource.Failure of whichever step
     * failed first.
     */
    sealed class Response {
        object Success : Response()
        class Failure(val resourceFailure: Resource.Failure) : Response()
    }

    /**
     * postDateTime is sent as a UTC string in scheduledDateTime, and the media are uploaded from
     * an adjusted copy of _mediaItemsModel rather than as passed.
     */
    suspend operator fun invoke(
        contentBody: String,
        selectedFamilyMembers: List<FamilyMemberDomainModel>,
        _mediaItemsModel: MediaItemsModel,
        postDateTime: ParcelableLocalDateTime
    ): Response {

        logInfo("CreateFuturePostInServerUsecase // ${_mediaItemsModel.mediaItems.size}")

        // Set the hour of each media taken date to 12
        val updatedMediaItems =
            _mediaItemsModel.mediaItems.map { it.copy(mediaTakenDate = it.mediaTakenDate?.copy(hour = 12)) }

        // Items whose taken date is null keep it null, so their allocation payload has no capture
        // date.
        val mediaItemsModelToUpload = MediaItemsModel(updatedMediaItems)
        val familyUuid = getCurrentFamilyUuidUsecase()

        // An empty media model skips transfer, allocation, upload records and sync, and goes to
        // the post-only branch below.
        if (!mediaItemsModelToUpload.isEmpty()) {

            // From here the transferred model supplies uri, file path and item order to every
            // later step.
            val mediaItemsModel = transferFileUsecase(mediaItemsModelToUpload)

            val allocateMediaBucketsServerPayloads =
                mediaItemsModel.mediaItems.map { mediaItem ->

                    val mediaMimeType = uriManager.getMimeTypeOrNull(mediaItem.uri) ?: ""
                    // File.length() returns 0 for a missing file, so such an item is still
                    // requested with size 0.
                    val contentLength = File(mediaItem.currentMediaPath).length()

                    AllocateMediaBucketsServerRequestModel(
                        familyId = familyUuid,
                        mimeType = mediaMimeType,
                        size = contentLength,
                        captureDate = mediaItem.mediaTakenDate?.toUTCDateTimeString(),
                        caption = null
                    )
                }

            // All items are allocated in one call; a failure here stops the flow before any post
            // exists.
            return when (val allocateMediaBucketsResponse =
                mediaBucketsRepository.allocateMediaBuckets(allocateMediaBucketsServerPayloads)) {

                is Resource.Failure -> Response.Failure(allocateMediaBucketsResponse)

                is Resource.Success -> {

                    val allocateMediaBucketServerResponse =
                        allocateMediaBucketsResponse.data

                    // Tagged users are sent by member id, and the scheduled time uses the same UTC
                    // string form as captureDate.
                    val userIds = selectedFamilyMembers.map { it.id }
                    val bucketIds = allocateMediaBucketServerResponse.map { it.bucketId }
                    val timestamp = postDateTime.toUTCDateTimeString()

                    // The post is created only after allocation because it lists the bucket ids;
                    // if it fails, the buckets already allocated are left as they are.
                    when (val createFuturePostResponse = postRepository.createAFuturePost(
                        CreateFuturePostMobileRequestModel(
                            content = contentBody,
                            familyUuid = familyUuid,
                            taggedUsers = userIds,
                            media = bucketIds,
                            scheduledDateTime = timestamp
                        )
                    )) {

                        is Resource.Failure -> Response.Failure(createFuturePostResponse)

                        is Resource.Success -> {

                            val createPostServerPayload = createFuturePostResponse.data
                            // The current user id is fetched only once the post exists and is
                            // stamped on every upload record.
                            val runningUserUserModel =
                                getCurrentUserUsecase.invoke().userId

                            // Bucket i is paired with mediaItems[i]: buckets [b0, b1] for items
                            // [photo, video] give records (b0, photo) and (b1, video). This relies
                            // on the server returning buckets in request order, and more buckets
                            // than items would make the index throw.
                            val createMediaUploadDbModels = bucketIds.mapIndexed { i, b ->
                                CreateMediaUploadMobileRequestModel(
                                    uuid = uuidGenerator.generateUuid(),
                                    currentUserUuid = runningUserUserModel,
                                    postId = createPostServerPayload.id ?: "",
                                    isFuture = true,
                                    familyUuid = familyUuid,
                                    _serverBucketIds = b,
                                    mediaItemModel = mediaItemsModel.mediaItems[i]
                                )
                            }

                            // If storing the records fails, the post already exists on the server
                            // with no media queued.
                            when (val createUploadsResponse =
                                mediaUploadRepository.createMediaUploadDbModels(
                                    createMediaUploadDbModels
                                )) {

                                is Resource.Failure -> Response.Failure(
                                    createUploadsResponse
                                )

                                is Resource.Success -> {

                                    // Every record got a fresh uuid above, so these ids select
                                    // exactly the records just stored.
                                    val uuids =
                                        createMediaUploadDbModels.map { it.uuid }

                                    // The stored records are read back instead of reusing the
                                    // request models, so sync gets what the repository holds.
                                    when (val mediaUploadResponse =
                                        mediaUploadRepository.getByIds(uuids)) {

                                        is Resource.Failure -> Response.Failure(
                                            mediaUploadResponse
                                        )

                                        is Resource.Success -> {
                                            // Success is returned once pushItemsToServer returns;
                                            // no upload result is checked first.
                                            syncManager.pushItemsToServer(mediaUploadResponse.data)
                                            Response.Success
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

            }

        } else {

            val userIds = selectedFamilyMembers.map { it.id }
            // With no media the post is sent with an empty media list, so its single request alone
            // decides the response.
            val bucketIds = emptyList<String>()
            val timestamp = postDateTime.toUTCDateTimeString()

            return when (val createFuturePostResponse = postRepository.createAFuturePost(
                CreateFuturePostMobileRequestModel(
                    content = contentBody,
                    familyUuid = familyUuid,
                    taggedUsers = userIds,
                    media = bucketIds,
                    scheduledDateTime = timestamp
                )
            )) {
                is Resource.Failure -> Response.Failure(createFuturePostResponse)
                is Resource.Success -> Response.Success
            }

        }
    }
}
