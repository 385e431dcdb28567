/*
 * Acts as a Koin definition function that builds an UpdateFailedPushMediaUsecase around the
 * MediaUploadRepository resolved from the calling scope, with no qualifier or parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.usecase.media.UpdateFailedPushMediaUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFailedPushMediaUsecaseDefinition :
    Function2<Scope, DefinitionParameters, UpdateFailedPushMediaUsecase> {
  override fun invoke(_this: Scope, parameters: DefinitionParameters): UpdateFailedPushMediaUsecase =
      UpdateFailedPushMediaUsecase(
          _this.get(MediaUploadRepository::class, null, null),
      )
}
