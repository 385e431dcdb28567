/*
 * Updates a chat channel's name, members and image. A missing new name falls back to the original
 * one. Comparing the original and new media models gives one of two choices. Keep reuses the
 * original's first media path. Update uploads the new model's first media file and passes the
 * uploaded path on. Every branch ends in chatRepository.updateChannel, with any upload chained
 * before it through flatMap.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.domain.media.MediaItemsModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.util.reactive.flatMap

class UpdateChannelUsecase(
    private val chatRepository: ChatRepository,
    private val fileUploadUsecase: FileUploadUsecase
) {

    suspend operator fun invoke(
        channelUrl: String,
        originalName: String?,
        newName: String?,
        memberIds: List<String>?,
        originalMediaItemsModel: MediaItemsModel?,
        newMediaItemsModel: MediaItemsModel?
    ): Resource<String> {
        // The !! throws when originalName and newName are both null. An empty newName still
        // replaces the original name.
        val newChatName = getName(originalName, newName)!!
        when (val imgReqUpdate = getImageRequiresUpdate(originalMediaItemsModel, newMediaItemsModel)) {
            is ImageUploadPolicy.Update -> if (imgReqUpdate.filePath != null) {
                return fileUploadUsecase
                    .uploadFile(imgReqUpdate.filePath)
                    .flatMap {
                        // The path of the upload result becomes the channel image url.
                        return@flatMap chatRepository.updateChannel(channelUrl, newChatName, memberIds, channelImageUrl = it.path)
                    }
            } else {
                // An Update without a path sends the image url as null instead of reusing the original
                // image.
                return chatRepository.updateChannel(channelUrl, newChatName, memberIds, channelImageUrl = null)
            }

            ImageUploadPolicy.Keep -> {
                return chatRepository.updateChannel(
                    channelUrl, newChatName, memberIds,
                    originalMediaItemsModel?.mediaItems?.firstOrNull()?.currentMediaPath
                )
            }
        }
    }

    private fun getImageRequiresUpdate(
        originalModel: MediaItemsModel?,
        toChangeModel: MediaItemsModel?
    ): ImageUploadPolicy {
        // The check uses equals, so two null models give Keep.
        return if (originalModel == toChangeModel) ImageUploadPolicy.Keep
        else ImageUploadPolicy.Update(
            toChangeModel?.mediaItems?.firstOrNull()?.currentMediaPath
        )
    }

    private fun getName(originalChatName: String?, newName: String?): String? {
        return if (newName == null) originalChatName else newName
    }

    private sealed class ImageUploadPolicy {
        object Keep : ImageUploadPolicy()

        class Update(val filePath: String?) : ImageUploadPolicy()
    }
}
