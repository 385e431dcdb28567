/*
 * Creates a post on the server for the current family, tags the chosen members, and stages uploads
 * for any attached media. With media, the files are transferred first and one bucket is allocated
 * per file. The post is then created with the bucket ids, one upload record per bucket is stored,
 * and the stored records are read back and handed to SyncManager to push. Each step needs the
 * previous result, so the first Failure is wrapped in Response.Failure and returned at once, and
 * nothing after it runs. Without media, only the post request is sent.
 */
package family.kin.kin_app.usecase.post

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.data.repository.PostRepository
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.media.AllocateMediaBucketsServerRequestModel
import family.kin.kin_app.domain.media.CreateMediaUploadMobileRequestModel
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.domain.post.CreatePostMobileRequestModel
import family.kin.kin_app.extensions.toUTCDateTimeString
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.SyncManager
import family.kin.kin_app.usecase.TransferFileUsecase
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.logInfo
import java.io.File

class CreatePostInServerUsecase(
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
     * Success carries nothing, while Failure keeps the repository's Resource.Failure from
     * whichever step failed.
     */
    sealed class Response {
        object Success : Response()
        class Failure(val resourceFailure: Resource.Failure) : Response()
    }

    suspend operator fun invoke(
        contentBody: String,
        selectedFamilyMembers: List<FamilyMemberDomainModel>,
        _mediaItemsModel: MediaItemsModel,
    ): Response {
        logInfo("CreatePostInServerUsecase // ${_mediaItemsModel.mediaItems.size}")
        // the time of day of each taken date is set to noon
        val mediaList = _mediaItemsModel.mediaItems.map { mediaItem ->
            mediaItem.copy(
                mediaTakenDate = mediaItem.mediaTakenDate?.copy(
                    hour = 12
                )
            )
        }
        // Only the hour of each taken date is replaced, so 23:30 becomes 12:30 and the other
        // fields stay as they were; items with no taken date keep null.
        val media = MediaItemsModel(mediaList)
        // familyUuid and the tagged member ids are resolved once and reused by the bucket, post
        // and upload requests.
        val familyUuid = getCurrentFamilyUuidUsecase()
        val familyMemberIds = selectedFamilyMembers.map { it.id }
        if (!media.isEmpty()) {
            // transfer the files
            val transferredMediaItems = transferFileUsecase(media)
            // Each request describes one transferred file. Its size is read from currentMediaPath
            // on disk after the transfer, and its noon capture date is converted to a UTC
            // date-time string or left null.
            val allocateMediaBucketsRequestModels =
                transferredMediaItems.mediaItems.map { mediaItem ->
                    val mediaType = uriManager.getMimeTypeOrNull(mediaItem.uri) ?: ""
                    val length = File(mediaItem.currentMediaPath).length()
                    AllocateMediaBucketsServerRequestModel(
                        familyId = familyUuid,
                        mimeType = mediaType,
                        size = length,
                        captureDate = mediaItem.mediaTakenDate?.toJavaLocalDateTime()
                            ?.toUTCDateTimeString(),
                        caption = null
                    )
                }

            when (val allocateMediaBucketsResource =
                mediaBucketsRepository.allocateMediaBuckets(
                    allocateMediaBucketsRequestModels
                )) {
                is Resource.Failure -> return Response.Failure(allocateMediaBucketsResource)
                is Resource.Success -> {
                    // bucketIds keeps the server's order and is later paired by index with
                    // transferredMediaItems.mediaItems, so the response must hold one bucket per
                    // request, in request order.
                    val bucketIds = allocateMediaBucketsResource.data.map { it.bucketId }

                    when (val createPostResource = postRepository.createPost(
                        CreatePostMobileRequestModel(
                            content = contentBody,
                            familyUuid = familyUuid,
                            taggedUsers = familyMemberIds,
                            media = bucketIds
                        )
                    )) {
                        is Resource.Failure -> return Response.Failure(createPostResource)
                        is Resource.Success -> {
                            val currentUser = getCurrentUserUsecase()
                            // Builds one upload record per bucket, each with a fresh uuid from
                            // uuidGenerator, the id of the post just created and the file that
                            // bucket was allocated for.
                            val mediaUploadRequestModels = bucketIds.mapIndexed { index, bucketId ->
                                CreateMediaUploadMobileRequestModel(
                                    uuid = uuidGenerator.generateUuid(),
                                    currentUserUuid = currentUser.userId,
                                    postId = createPostResource.data.id,
                                    isFuture = false,
                                    familyUuid = familyUuid,
                                    _serverBucketIds = bucketId,
                                    mediaItemModel = transferredMediaItems.mediaItems[index]
                                )
                            }

                            // The records are stored first and then fetched back by those uuids,
                            // so SyncManager receives the stored models rather than the request
                            // objects.
                            when (val createMediaUploadDbModelResource =
                                mediaUploadRepository.createMediaUploadDbModels(
                                    mediaUploadRequestModels
                                )) {
                                is Resource.Failure -> return Response.Failure(
                                    createMediaUploadDbModelResource
                                )

                                is Resource.Success -> {
                                    // push uploads
                                    when (val getUnfinishedMediaUploadsResource =
                                        mediaUploadRepository.getByIds(mediaUploadRequestModels.map { it.uuid })
                                    ) {
                                        is Resource.Failure -> return Response.Failure(getUnfinishedMediaUploadsResource)
                                        is Resource.Success -> {
                                            // The push result is not inspected; once the items are
                                            // handed over, the method falls through to Success.
                                            syncManager.pushItemsToServer(getUnfinishedMediaUploadsResource.data)
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no media there is no transfer, bucket or upload work; the post is sent with an
            // empty media list, and only its failure is reported.
            when (val createPostResource = postRepository.createPost(
                CreatePostMobileRequestModel(
                    content = contentBody,
                    familyUuid = familyUuid,
                    taggedUsers = familyMemberIds,
                    media = emptyList()
                )
            )) {
                is Resource.Failure -> return Response.Failure(createPostResource)
                is Resource.Success -> {}
            }
        }

        return Response.Success
    }
}
