/*
 * Creates a GetAllChannelsThatBelongToCurrentContextUsecase by pulling its five collaborators from
 * the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.GetAllChannelsThatBelongToCurrentContextUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, DefinitionParameters, T> gives the object the same shape as a Koin
 * definition lambda that has a Scope receiver.
 */
internal object GetAllChannelsThatBelongToCurrentContextUsecaseProvider :
	Function2<Scope, DefinitionParameters, GetAllChannelsThatBelongToCurrentContextUsecase> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAllChannelsThatBelongToCurrentContextUsecase =
		GetAllChannelsThatBelongToCurrentContextUsecase(
		chatRepository = scope.get(),
		getCurrentUserFamilyMembersWithoutUserUsecase = scope.get(),
		familyUsecase = scope.get(),
		errorModelFactory = scope.get(),
			nonFatalLogger = scope.get(),
	)
}
