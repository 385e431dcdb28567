/*
 * Creates a group channel, optionally with an image, and returns the new channel's URL. When a
 * local file path is given, the file is uploaded first. The path returned by the upload is then
 * passed to createChannel. Each step is chained with flatMap on the previous Resource.
 */
package family.kin.kin_app.usecase.chat

import family.kin.kin_app.data.repository.ChatRepository
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.util.reactive.flatMap

/**
 * Creates new group channel.
 */
class CreateChannelUsecase(
    private val chatRepository: ChatRepository,
    private val fileUploadUsecase: FileUploadUsecase
) {

    suspend operator fun invoke(
        name: String?,
        memberIds: List<String>,
        absolutePathToLocalFile: String?
    ): Resource<String> {
        return if (absolutePathToLocalFile != null) {
            fileUploadUsecase.uploadFile(absolutePathToLocalFile)
                .flatMap {
                    // it.path is the path reported by the upload, not the local
                    // absolutePathToLocalFile.
                    chatRepository.createChannel(name, memberIds, it.path)
                }
                .flatMap {
                    it.channelUrl.toResourceSuccess()
                }
        } else {
            // With no file there is no upload step, so the repository gets a null path.
            chatRepository.createChannel(name, memberIds, null)
                .flatMap {
                    it.channelUrl.toResourceSuccess()
                }
        }
    }
}
