/*
 * Builds the CompressionUsecase for Koin. It gathers the image and video compression use cases, a
 * URI manager and dispatchers from the scope. It also resolves two date retrievers that share the
 * type MediaDateRetriever and differ only by their qualifier names.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.usecase.compression.CompressImageUsecase
import family.kin.kin_app.usecase.compression.CompressVideoUsecase
import family.kin.kin_app.usecase.compression.CompressionUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.media.MediaDateRetriever

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CompressionUsecaseDefinition : (Scope, DefinitionParameters) -> CompressionUsecase {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): CompressionUsecase = CompressionUsecase(
        dispatchersProvider = scope.get(DispatchersProvider::class),
        compressImageUsecase = scope.get(CompressImageUsecase::class),
        compressVideoUsecase = scope.get(CompressVideoUsecase::class),
        uriManager = scope.get(UriManager::class),
        imageUriCaptureDateRetriever = scope.get(MediaDateRetriever::class, named("image_file_capture_date_provider_key")),
        videoUriCaptureDateRetriever = scope.get(MediaDateRetriever::class, named("video_file_capture_date_provider_key")),
    )
}
