/*
 * Supplies Koin with a GetCurrentUserUsecase built from the scope's UserRepository and
 * DispatchersProvider.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentUserUsecaseDefinition : Function2<Scope, DefinitionParameters, GetCurrentUserUsecase> {
	/**
	 * If either type has no registration, scope.get throws during this call and the use case
	 * cannot be resolved.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentUserUsecase = GetCurrentUserUsecase(
		scope.get<UserRepository>(),
		scope.get<DispatchersProvider>(),
	)
}
