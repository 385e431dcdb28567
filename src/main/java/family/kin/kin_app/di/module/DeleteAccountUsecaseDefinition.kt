/*
 * Constructs a DeleteAccountUsecase for Koin by taking the unqualified UserRepository from the
 * calling scope. Parameters given at injection time are discarded.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.usecase.DeleteAccountUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteAccountUsecaseDefinition : Function2<Scope, DefinitionParameters,
    DeleteAccountUsecase> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteAccountUsecase =
      DeleteAccountUsecase(scope.get<UserRepository>(null, null))
}
