/*
 * Constructs a BlockAUserUsecase for Koin from the requesting scope. Its only dependency,
 * UserRepository, is looked up without a qualifier, and the definition parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.usecase.user.BlockAUserUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BlockAUserUsecaseDefinition : Function2<Scope, DefinitionParameters,
    BlockAUserUsecase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): BlockAUserUsecase =
      BlockAUserUsecase(scope.get<UserRepository>(null, null))
}
