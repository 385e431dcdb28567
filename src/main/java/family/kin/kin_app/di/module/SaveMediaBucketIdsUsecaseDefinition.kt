/*
 * Acts as a Koin definition function that builds a SaveMediaBucketIdsUsecase from the scope's
 * MediaBucketsRepository and UuidGenerator, resolved in that order with no qualifier.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.usecase.media.SaveMediaBucketIdsUsecase
import family.kin.kin_app.util.UuidGenerator

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveMediaBucketIdsUsecaseDefinition :
    Function2<Scope, DefinitionParameters, SaveMediaBucketIdsUsecase> {
  override fun invoke(_this: Scope, parameters: DefinitionParameters): SaveMediaBucketIdsUsecase =
      SaveMediaBucketIdsUsecase(
          _this.get(MediaBucketsRepository::class, null, null),
          _this.get(UuidGenerator::class, null, null),
      )
}
