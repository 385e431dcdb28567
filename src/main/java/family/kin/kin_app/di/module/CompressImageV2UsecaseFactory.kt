/*
 * Assembles the image compression use case from helpers resolved in the Koin scope, plus a picture
 * path provider that this factory creates itself.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.usecase.compression.CompressImageV2Usecase
import family.kin.kin_app.util.BitmapToFileWriter
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.PictureTemporaryFilePathDataProvider
import family.kin.kin_app.util.media.ExifExtractor
import family.kin.kin_app.util.mediaprocessing.BitmapValidator
import family.kin.kin_app.util.mediaprocessing.ImageCompressorManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CompressImageV2UsecaseFactory : Function2<Scope, DefinitionParameters, CompressImageV2Usecase> {
  /**
   * The FileFactory is looked up by a named qualifier, so it resolves the same qualified
   * definition that CompressVideoV2UsecaseFactory asks for, not an unqualified FileFactory.
   * PictureTemporaryFilePathDataProvider is constructed anew on each call rather than taken from
   * the scope. Arguments are resolved in the order written, so a failing lookup stops the later
   * ones.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): CompressImageV2Usecase = CompressImageV2Usecase(
    bitmapValidator = scope.get<BitmapValidator>(),
    bitmapToFileWriter = scope.get<BitmapToFileWriter>(),
    exifExtractor = scope.get<ExifExtractor>(),
    imageCompressorManager = scope.get<ImageCompressorManager>(),
    fileFactory = scope.get<FileFactory>(named("temporary_multiple_media_file_factory_key")),
    filePathDataProvider = PictureTemporaryFilePathDataProvider(),
    errorModelFactory = scope.get<ErrorModelFactory>(),
  )
}
