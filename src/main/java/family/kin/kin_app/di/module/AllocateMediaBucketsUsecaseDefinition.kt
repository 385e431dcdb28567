/*
 * Acts as a Koin definition function that builds an AllocateMediaBucketsUsecase from the
 * MediaBucketsRepository found in the requesting scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.usecase.media.AllocateMediaBucketsUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AllocateMediaBucketsUsecaseDefinition :
    Function2<Scope, DefinitionParameters, AllocateMediaBucketsUsecase> {
  override fun invoke(_this: Scope, parameters: DefinitionParameters): AllocateMediaBucketsUsecase =
      AllocateMediaBucketsUsecase(
          _this.get(MediaBucketsRepository::class, null, null),
      )
}
