/*
 * Acts as a Koin definition function that builds a DeleteFailedMediaItemsFromServerUsecase around
 * the MediaBucketsRepository resolved from the calling scope through its unqualified binding.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaBucketsRepository
import family.kin.kin_app.usecase.media.DeleteFailedMediaItemsFromServerUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteFailedMediaItemsFromServerUsecaseDefinition :
    Function2<Scope, DefinitionParameters, DeleteFailedMediaItemsFromServerUsecase> {
  override fun invoke(_this: Scope, parameters: DefinitionParameters):
      DeleteFailedMediaItemsFromServerUsecase = DeleteFailedMediaItemsFromServerUsecase(
      _this.get(MediaBucketsRepository::class, null, null),
  )
}
