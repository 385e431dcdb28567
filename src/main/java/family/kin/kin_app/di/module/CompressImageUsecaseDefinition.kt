/*
 * Builds a CompressImageUsecase for Koin by resolving each constructor argument from the scope it
 * is invoked with. Because the object is itself a function of scope and parameters, it can serve
 * directly as a Koin definition. Each argument is looked up by type alone, except the file
 * factory.
 */
package family.kin.kin_app.di.module

import android.content.Context

import family.kin.kin_app.data.repository.MediaTemporaryRepository
import family.kin.kin_app.usecase.compression.CompressImageUsecase
import family.kin.kin_app.util.BitmapToFileWriter
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.mediaprocessing.BitmapValidator

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CompressImageUsecaseDefinition : (Scope, DefinitionParameters) -> CompressImageUsecase {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): CompressImageUsecase = CompressImageUsecase(
        context = scope.get(Context::class),
        bitmapValidator = scope.get(BitmapValidator::class),
        bitmapToFileWriter = scope.get(BitmapToFileWriter::class),
        randomUuidGenerator = scope.get(UuidGenerator::class),
        fileFactory = scope.get(FileFactory::class, named("temporary_multiple_media_file_factory_key")),
        mediaTemporaryRepository = scope.get(MediaTemporaryRepository::class),
    )
}
