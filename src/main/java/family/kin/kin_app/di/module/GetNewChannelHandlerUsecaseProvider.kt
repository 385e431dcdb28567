/*
 * Creates a GetNewChannelHandlerUsecase from three collaborators resolved out of the requesting
 * Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.GetNewChannelHandlerUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetNewChannelHandlerUsecaseProvider : Function2<Scope, DefinitionParameters, GetNewChannelHandlerUsecase> {
	/**
	 * Each get() call takes its type from the constructor parameter it fills, and the calls run in
	 * the order written.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): GetNewChannelHandlerUsecase = GetNewChannelHandlerUsecase(
		chatRepository = scope.get(),
		getCurrentFamilyUuidUsecase = scope.get(),
		getCurrentUserFamilyMembersWithoutUserUsecase = scope.get()
	)
}
