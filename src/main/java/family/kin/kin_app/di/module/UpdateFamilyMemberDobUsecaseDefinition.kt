/*
 * Supplies Koin with an UpdateFamilyMemberDobUsecase from a token use case, the member repository
 * and the current-family-UUID use case, all taken from the requesting scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberDobUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFamilyMemberDobUsecaseDefinition : Function2<Scope, DefinitionParameters, UpdateFamilyMemberDobUsecase> {
	/**
	 * Unlike the Dod definition, no GetMemberUsecase is passed here, and the parameters argument
	 * is ignored.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFamilyMemberDobUsecase = UpdateFamilyMemberDobUsecase(
		scope.get<GetTokenUsecase>(),
		scope.get<MemberRepository>(),
		scope.get<GetCurrentFamilyUuidUsecase>(),
	)
}
