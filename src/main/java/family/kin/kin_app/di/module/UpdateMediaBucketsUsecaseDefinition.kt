/*
 * Acts as a Koin definition function that builds an UpdateMediaBucketsUsecase with the
 * MediaBucketsRepository resolved, unqualified, from the calling scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.usecase.media.UpdateMediaBucketsUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateMediaBucketsUsecaseDefinition :
    Function2<Scope, DefinitionParameters, UpdateMediaBucketsUsecase> {
  /**
   * Each call constructs a new instance; whether Koin reuses it depends on how the module
   * registers this object.
   */
  override fun invoke(_this: Scope, parameters: DefinitionParameters): UpdateMediaBucketsUsecase =
      UpdateMediaBucketsUsecase(
          _this.get(MediaBucketsRepository::class, null, null),
      )
}
