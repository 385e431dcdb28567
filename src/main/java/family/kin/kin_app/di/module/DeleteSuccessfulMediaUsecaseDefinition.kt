/*
 * Acts as a Koin definition function that builds a DeleteSuccessfulMediaUsecase from the scope's
 * MediaUploadRepository and DeleteFileUsecase.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.usecase.file.DeleteFileUsecase
import family.kin.kin_app.usecase.media.DeleteSuccessfulMediaUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteSuccessfulMediaUsecaseDefinition :
    Function2<Scope, DefinitionParameters, DeleteSuccessfulMediaUsecase> {
  override fun invoke(_this: Scope, parameters: DefinitionParameters): DeleteSuccessfulMediaUsecase =
      DeleteSuccessfulMediaUsecase(
          _this.get(MediaUploadRepository::class, null, null),
          _this.get(DeleteFileUsecase::class, null, null),
      )
}
