/*
 * Builds a CompressVideoUsecase for Koin by resolving its six collaborators from the given scope,
 * each looked up by type. The file factory is also selected by name. Every call to invoke
 * constructs a new instance with whatever the scope returns at that moment.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaTemporaryRepository
import family.kin.kin_app.usecase.compression.CompressVideoUsecase
import family.kin.kin_app.util.AndroidMediaPathProvider
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.FileToFileWriter
import family.kin.kin_app.util.mediaprocessing.VideoCompressorManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CompressVideoUsecaseDefinition : (Scope, DefinitionParameters) -> CompressVideoUsecase {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): CompressVideoUsecase = CompressVideoUsecase(
        videoCompressorManager = scope.get(VideoCompressorManager::class),
        fileFactory = scope.get(FileFactory::class, named("temporary_multiple_media_file_factory_key")),
        androidMediaPathProvider = scope.get(AndroidMediaPathProvider::class),
        mediaTemporaryRepository = scope.get(MediaTemporaryRepository::class),
        fileToFileWriter = scope.get(FileToFileWriter::class),
        randomUuidGenerator = scope.get(UuidGenerator::class),
    )
}
