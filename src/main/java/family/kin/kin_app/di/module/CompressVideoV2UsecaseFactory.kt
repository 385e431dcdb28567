/*
 * Builds the video compression use case from helpers resolved in the Koin scope, sharing one
 * qualified FileFactory definition with the image compression factory.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.usecase.compression.CompressVideoV2Usecase
import family.kin.kin_app.util.AndroidMediaPathProvider
import family.kin.kin_app.util.file.FileFactory
import family.kin.kin_app.util.file.FileToFileWriter
import family.kin.kin_app.util.mediaprocessing.VideoCompressorManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CompressVideoV2UsecaseFactory : Function2<Scope, DefinitionParameters, CompressVideoV2Usecase> {
  /**
   * The qualifier string must match the one used in CompressImageV2UsecaseFactory for both to
   * reach the same FileFactory definition. Unlike the image factory, every dependency here comes
   * from the scope, and none is constructed directly.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): CompressVideoV2Usecase = CompressVideoV2Usecase(
    videoCompressorManager = scope.get<VideoCompressorManager>(),
    fileFactory = scope.get<FileFactory>(named("temporary_multiple_media_file_factory_key")),
    androidMediaPathProvider = scope.get<AndroidMediaPathProvider>(),
    fileToFileWriter = scope.get<FileToFileWriter>(),
    errorModelFactory = scope.get<ErrorModelFactory>(),
  )
}
