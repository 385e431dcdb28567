/*
 * Constructs a DropDatabaseUsecase for Koin and hands it the MiscellaneousRepository resolved from
 * the calling scope, not a UserRepository. Injection parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MiscellaneousRepository
import family.kin.kin_app.usecase.DropDatabaseUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DropDatabaseUsecaseDefinition : Function2<Scope, DefinitionParameters,
    DropDatabaseUsecase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DropDatabaseUsecase =
      DropDatabaseUsecase(scope.get<MiscellaneousRepository>(null, null))
}
