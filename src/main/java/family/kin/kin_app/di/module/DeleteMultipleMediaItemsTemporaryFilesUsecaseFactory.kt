/*
 * Builds a DeleteMultipleMediaItemsTemporaryFilesUsecase for Koin from a directory-clearing
 * usecase and three directory paths resolved in the given scope; the definition parameters are
 * ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.media.DeleteMultipleMediaItemsTemporaryFilesUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DeleteMultipleMediaItemsTemporaryFilesUsecaseFactory :
    Function2<Scope, DefinitionParameters, DeleteMultipleMediaItemsTemporaryFilesUsecase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DeleteMultipleMediaItemsTemporaryFilesUsecase =
        DeleteMultipleMediaItemsTemporaryFilesUsecase(
            deleteAllFilesInDirectoryUsecase = scope.get(),
            contentProviderToImageDirPath = scope.get(
                named(
                    "temporary_content_provider_to_local_image_dir_path_key"
                )
            ),
            contentProviderToVideoDirPath = scope.get(
                named(
                    "temporary_content_provider_to_local_video_dir_path_key"
                )
            ),
            multipleMediaTemporaryDirPath = scope.get(named("temporary_multiple_media_origin_path_key"))
        )
}
