/*
 * Acts as a Koin definition function that builds a DeleteByConditionUsecase from the scope's
 * MediaUploadRepository and DeleteFileUsecase, plus a fixed integer argument.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.usecase.file.DeleteFileUsecase
import family.kin.kin_app.usecase.media.DeleteByConditionUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteByConditionUsecaseDefinition :
    Function2<Scope, DefinitionParameters, DeleteByConditionUsecase> {
  override fun invoke(_this: Scope, parameters: DefinitionParameters): DeleteByConditionUsecase =
      DeleteByConditionUsecase(
          _this.get(MediaUploadRepository::class, null, null),
          _this.get(DeleteFileUsecase::class, null, null),
          3,
      )
}
