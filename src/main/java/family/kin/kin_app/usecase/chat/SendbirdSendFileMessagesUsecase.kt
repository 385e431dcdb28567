/*
 * Sends up to nine picked media items to a chat channel as file messages, running compression,
 * server bucket allocation, upload and message sending in that order. Each stage handles the items
 * one at a time and splits its results into successes and failures. The small holder classes keep
 * the server bucket id next to each result, so failed items can still be cleaned up after
 * filtering. Bucket ids are saved locally under one wrapper before any upload starts. Partial
 * failures still end in a success whose ResultModel counts how many items were lost.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.domain.bucket.MediaBucketIdsMobileModel
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.domain.media.AllocateMediaBucketsGroupMobileRequestModel
import family.kin.kin_app.domain.media.CompressionResultModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.models.chat.FileMessageParamsMobileQueryModel
import family.kin.kin_app.responses.AllocateMediaBucketMobileResponseModel
import family.kin.kin_app.responses.ImageUploadMobileModel
import family.kin.kin_app.responses.chat.MessageMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.PushChatMediaSyncExecutor
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.compression.CompressV2Usecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.media.AllocateMediaBucketsUsecase
import family.kin.kin_app.usecase.media.DeleteMediaBucketIdsUsecase
import family.kin.kin_app.usecase.media.SaveMediaBucketIdsUsecase
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger
import family.kin.kin_app.util.reactive.flatMap

/**
 * All collaborators are injected. Each call to invoke keeps its own maps and lists, so this class
 * holds no state between calls.
 */
class SendbirdSendFileMessagesUsecase(
    private val compressV2Usecase: CompressV2Usecase,
    private val fileUploadUsecase: FileUploadUsecase,
    private val familyUsecase: FamilyUsecase,
    private val allocateMediaBucketsUsecase: AllocateMediaBucketsUsecase,
    private val saveMediaBucketIdsUsecase: SaveMediaBucketIdsUsecase,
    private val deleteMediaBucketIdsUsecase: DeleteMediaBucketIdsUsecase,
    private val chatRepository: ChatRepository,
    private val errorModelFactory: ErrorModelFactory,
    private val uuidGenerator: UuidGenerator,
    private val nonFatalLogger: NonFatalLogger,
) {

    /**
     * Calls run one after another within this suspend function, item by item, with no parallel
     * work. A stage that fails for some items does not stop the others: those items are counted in
     * the returned ResultModel. Only a failure to persist the bucket ids turns the whole call into
     * an error.
     */
    suspend operator fun invoke(model: PushChatMediaSyncExecutor.ChatMediaSyncManagerModel): Resource<ResultModel> {
        // Throws IllegalArgumentException for more than nine items, before any compression runs.
        require(model.list.size <= 9)

        // associateWith keeps list order, which filePaths relies on later. Items that are equal
        // become one key, so a repeated item is compressed but only one result is kept.
        val mapOfCompressionResource: Map<MediaCaptionModel, Resource<CompressionResultModel>> =
            model.list.associateWith {
                compressV2Usecase.invoke(it.uri, it.mimeType)
            }

        // The cast is safe because of the filter just above. A result that is neither Success nor
        // Failure lands in neither this map nor mapOfFailures.
        val mapOfSuccess: Map<MediaCaptionModel, Resource.Success<CompressionResultModel>> =
            mapOfCompressionResource.filterValues { it is Resource.Success }
                .mapValues { it.value as Resource.Success<CompressionResultModel> }

        // Only the compressed file paths are needed from here on. Their order follows the original
        // list, minus the items that failed.
        val mapToCompressedFilePaths: Map<MediaCaptionModel, String> =
            mapOfSuccess.mapValues { it.value.data.filePath }

        // These failures are passed unchanged into every ResultModel below, whichever path is
        // taken.
        val mapOfFailures: Map<MediaCaptionModel, Resource.Failure> =
            mapOfCompressionResource.filterValues { it is Resource.Failure }
                .mapValues { it.value as Resource.Failure }

        // Built before the emptiness check, so it is created even when nothing compressed.
        val mobileRequest: AllocateMediaBucketsGroupMobileRequestModel =
            AllocateMediaBucketsGroupMobileRequestModel.create(mapToCompressedFilePaths)

        // When every item fails compression, or the list is empty, no bucket is allocated. For
        // example, three items that all fail give newMessages empty and amountOrErrors 3.
        return if (mapToCompressedFilePaths.isNotEmpty()) {
            // The lambda receives one allocation response per bucket. Its value, whether a success
            // ResultModel or an error, is what the call returns.
            allocateMediaBucketsUsecase.invoke(mobileRequest).flatMap { mobileResponses: List<AllocateMediaBucketMobileResponseModel> ->
                val saveResult: Resource<MediaBucketIdsMobileModel?> =
                    saveMediaBucketIdsUsecase.invoke(mobileResponses.map { it.bucketId })

                // Null when saving the bucket ids fails or they cannot be read back. Upload only goes ahead once the ids are
                // stored locally under a wrapper id.
                val bucketIdsModel: MediaBucketIdsMobileModel? = saveResult.getOrNull()?.data

                if (bucketIdsModel != null) {
                    val filePaths: List<String> = mapToCompressedFilePaths.values.toList()

                    // Each allocated bucket is paired with the compressed file at the same position.
                    val pairedResponses: List<ServerBucketFilePathModel> =
                        mobileResponses.mapIndexed { index: Int, response ->
                            ServerBucketFilePathModel(
                                serverBucketId = response.bucketId,
                                filePath = filePaths[index]
                            )
                        }

                    val uploadResponses: List<ServerBucketIdImageUploadResponseModel> =
                        pairedResponses.map { pair: ServerBucketFilePathModel ->
                            ServerBucketIdImageUploadResponseModel(
                                serverBucketId = pair.serverBucketId,
                                resource = fileUploadUsecase.uploadFile(
                                    serverBucketId = pair.serverBucketId,
                                    filePath = pair.filePath
                                )
                            )
                        }

                    // Successful uploads keep their bucket id so it can be matched to a message
                    // send further down.
                    val imageUploadSuccesses: List<ServerBucketIdImageUploadMobileModelModel> =
                        uploadResponses
                            .filter { it.resource is Resource.Success }
                            .map { pair ->
                                @Suppress("UNCHECKED_CAST")
                                ServerBucketIdImageUploadMobileModelModel(
                                    serverBucketId = pair.serverBucketId,
                                    imageUploadMobileModel = (pair.resource as Resource.Success).data
                                )
                            }

                    // Failed uploads keep their bucket id so their buckets can be cleared just
                    // below.
                    val imageUploadFailures: List<ServerBucketIdResourceFailureModel> =
                        uploadResponses.filter { it.resource is Resource.Failure }
                            .map { pair ->
                                @Suppress("UNCHECKED_CAST")
                                ServerBucketIdResourceFailureModel(
                                    serverBucketId = pair.serverBucketId,
                                    resourceFailure = pair.resource as Resource.Failure
                                )
                            }

                    val failuresIdsToClear: List<String> = imageUploadFailures.map { it.serverBucketId }

                    // Failed buckets are cleared under the wrapper id returned by the save. The
                    // delete call's result is not checked.
                    if (failuresIdsToClear.isNotEmpty()) {
                        deleteMediaBucketIdsUsecase.invokeServerAndDbDeleteServerBucketsIdsByIds(
                            mediaBucketIdsMobileModelId = bucketIdsModel.id,
                            serverBucketIds = failuresIdsToClear
                        )
                    }

                    // If every upload failed, no message is sent, so listSendbirdPushFailures
                    // stays empty.
                    if (imageUploadSuccesses.isEmpty()) {
                        ResultModel(
                            newMessages = emptyList(),
                            compressionFailures = mapOfFailures,
                            listPushToKinFailures = imageUploadFailures.map { it.resourceFailure },
                            listSendbirdPushFailures = emptyList(),
                        ).toResourceSuccess()
                    } else {
                        // One uuid is generated per call and shared by every message in this
                        // batch.
                        val uuid: String = uuidGenerator.generateUuid()

                        val messageResponses: List<ServerBucketIdMessageMobileModelResponseModel> =
                            imageUploadSuccesses.map { mobileModel: ServerBucketIdImageUploadMobileModelModel ->
                                val params = FileMessageParamsMobileQueryModel.fromImageUploadMobileModel(
                                    mobileModel.imageUploadMobileModel,
                                    uuid
                                )
                                // Each message goes to model.channelUrl. Its result is paired with
                                // the bucket id so failed sends can be cleared.
                                ServerBucketIdMessageMobileModelResponseModel(
                                    mobileModel.serverBucketId,
                                    chatRepository.sendMessageWithMedia(
                                        channelUrl = model.channelUrl,
                                        fileMessageParamsMobileQueryModel = params
                                    )
                                )
                            }

                        // The cast matches the Success filter before it.
                        val messageResponsesSuccesses: List<ServerBucketIdMessageMobileModelModel> =
                            messageResponses.filter { it.resource is Resource.Success }
                                .map { responseModel ->
                                    @Suppress("UNCHECKED_CAST")
                                    ServerBucketIdMessageMobileModelModel(
                                        serverBucketId = responseModel.serverBucketId,
                                        messageMobileModel = (responseModel.resource as Resource.Success<MessageMobileModel>).data
                                    )
                                }

                        // These failures both drive the cleanup below and fill
                        // listSendbirdPushFailures.
                        val messageResponsesFailures: List<ServerBucketIdResourceFailureModel> =
                            messageResponses.filter { it.resource is Resource.Failure }
                                .map { responseModel ->
                                    @Suppress("UNCHECKED_CAST")
                                    ServerBucketIdResourceFailureModel(
                                        serverBucketId = responseModel.serverBucketId,
                                        resourceFailure = responseModel.resource as Resource.Failure
                                    )
                                }

                        val messageResponsesFailuresIdsToClear: List<String> =
                            messageResponsesFailures.map { it.serverBucketId }

                        // Same server-and-database clearing as for failed uploads, but for buckets
                        // whose message could not be sent.
                        if (messageResponsesFailuresIdsToClear.isNotEmpty()) {
                            deleteMediaBucketIdsUsecase.invokeServerAndDbDeleteServerBucketsIdsByIds(
                                mediaBucketIdsMobileModelId = bucketIdsModel.id,
                                serverBucketIds = messageResponsesFailuresIdsToClear
                            )
                        }

                        // Runs even when no send succeeded, with an empty id list. Successful
                        // buckets go only to the wrapper-level database removal, not the server
                        // delete used for failures.
                        deleteMediaBucketIdsUsecase.invokeDbDeleteServerBucketIdFromWrapperByIds(
                            mediaBucketIdsMobileModelId = bucketIdsModel.id,
                            serverBucketIds = messageResponsesSuccesses.map { it.serverBucketId }
                        )

                        // Example: five items, one compression failure, one upload failure, one
                        // send failure. That gives two newMessages and amountOrErrors of 3.
                        ResultModel(
                            newMessages = messageResponsesSuccesses.map { it.messageMobileModel },
                            compressionFailures = mapOfFailures,
                            listPushToKinFailures = imageUploadFailures.map { it.resourceFailure },
                            listSendbirdPushFailures = messageResponsesFailures.map { it.resourceFailure }
                        ).toResourceSuccess()
                    }
                } else {
                    // The family is looked up only to choose the error code. When there is no
                    // current family, nothing is logged.
                    val familyId: String? = familyUsecase.getCurrentFamily().getOrNull()?.data?.id
                    if (familyId != null) {
                        nonFatalLogger.log(
                            Throwable("Buckets persistence failed: familyId = $familyId, bucketIds = ${mobileResponses.map { it.bucketId }}")
                        )
                        // A non-fatal is logged with the family id and the allocated bucket ids
                        // before this generic error is returned.
                        errorModelFactory.createError(
                            ErrorModelFactory.ErrorCode.DEFAULT_ERROR
                        )
                    } else {
                        // No family was found, so FAMILY_NULL is returned without logging.
                        errorModelFactory.createError(
                            ErrorModelFactory.ErrorCode.FAMILY_NULL
                        )
                    }
                }
            }
        } else {
            // No compressed file, so the result carries only the compression failures.
            ResultModel(
                newMessages = emptyList(),
                compressionFailures = mapOfFailures,
                listPushToKinFailures = emptyList(),
                listSendbirdPushFailures = emptyList(),
            ).toResourceSuccess()
        }
    }

    /**
     * Pairs an allocated bucket id with the compressed file that will be uploaded into it.
     */
    class ServerBucketFilePathModel(
        val serverBucketId: String,
        val filePath: String
    )

    /**
     * Holds an upload result together with its bucket id, before it is split into success or
     * failure.
     */
    class ServerBucketIdImageUploadResponseModel(
        val serverBucketId: String,
        val resource: Resource<ImageUploadMobileModel>
    )

    /**
     * An upload success with its bucket id, ready to be turned into message params.
     */
    class ServerBucketIdImageUploadMobileModelModel(
        val serverBucketId: String,
        val imageUploadMobileModel: ImageUploadMobileModel
    )

    /**
     * Used for both upload and send failures. The id feeds cleanup and the failure feeds
     * ResultModel.
     */
    class ServerBucketIdResourceFailureModel(
        val serverBucketId: String,
        val resourceFailure: Resource.Failure
    )

    /**
     * Holds a message send result together with the bucket id it was built from.
     */
    class ServerBucketIdMessageMobileModelResponseModel(
        val serverBucketId: String,
        val resource: Resource<MessageMobileModel>
    )

    /**
     * A sent message with its bucket id. The id is used for wrapper removal.
     */
    class ServerBucketIdMessageMobileModelModel(
        val serverBucketId: String,
        val messageMobileModel: MessageMobileModel
    )

    /**
     * The failure collections are private, so callers see only the sent messages and the count of
     * failed items.
     */
    class ResultModel(
        val newMessages: List<MessageMobileModel>,
        private val compressionFailures: Map<MediaCaptionModel, Resource.Failure>,
        private val listPushToKinFailures: List<Resource.Failure>,
        private val listSendbirdPushFailures: List<Resource.Failure>,
    ) {

        /**
         * Counts every item lost at any stage. For example, 2 compression failures, 0 upload
         * failures and 1 send failure give 3.
         */
        val amountOrErrors: Int
            get() = compressionFailures.size + listPushToKinFailures.size + listSendbirdPushFailures.size
    }

}
