/*
 * Empties three working directories used while handling multiple media items: the image copies,
 * the video copies and a shared temporary folder.
 */
package family.kin.kin_app.usecase.media

import family.kin.kin_app.usecase.file.DeleteAllFilesInDirectoryUsecase

class DeleteMultipleMediaItemsTemporaryFilesUsecase(
    private val deleteAllFilesInDirectoryUsecase: DeleteAllFilesInDirectoryUsecase,

    private val contentProviderToImageDirPath: String,
    private val contentProviderToVideoDirPath: String,
    private val multipleMediaTemporaryDirPath: String,
) {
    /**
     * The directories are cleared one after another, and each suspend call finishes before the
     * next starts.
     */
    suspend operator fun invoke() {
        deleteAllFilesInDirectoryUsecase.invoke(contentProviderToImageDirPath)
        deleteAllFilesInDirectoryUsecase.invoke(contentProviderToVideoDirPath)
        deleteAllFilesInDirectoryUsecase.invoke(multipleMediaTemporaryDirPath)
    }
}
