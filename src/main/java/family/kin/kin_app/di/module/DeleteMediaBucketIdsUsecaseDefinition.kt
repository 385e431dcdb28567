/*
 * Acts as a Koin definition function that builds a DeleteMediaBucketIdsUsecase from the scope's
 * unqualified MediaBucketsRepository, which is the constructor's only dependency.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.usecase.media.DeleteMediaBucketIdsUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteMediaBucketIdsUsecaseDefinition :
    Function2<Scope, DefinitionParameters, DeleteMediaBucketIdsUsecase> {
  override fun invoke(_this: Scope, parameters: DefinitionParameters): DeleteMediaBucketIdsUsecase =
      DeleteMediaBucketIdsUsecase(
          _this.get(MediaBucketsRepository::class, null, null),
      )
}
