/*
 * Supplies Koin with a DownloadAndUpdateFamilyUsecase, resolving its FamilyUsecase and
 * SaveFamilyUsecase from the scope that asks for it.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.DownloadAndUpdateFamilyUsecase
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.family.SaveFamilyUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadAndUpdateFamilyUsecaseDefinition : Function2<Scope, DefinitionParameters, DownloadAndUpdateFamilyUsecase> {
	/**
	 * Arguments are passed by position, so their order must follow the constructor's; the
	 * definition parameters are ignored.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): DownloadAndUpdateFamilyUsecase = DownloadAndUpdateFamilyUsecase(
		scope.get<FamilyUsecase>(),
		scope.get<SaveFamilyUsecase>(),
	)
}
