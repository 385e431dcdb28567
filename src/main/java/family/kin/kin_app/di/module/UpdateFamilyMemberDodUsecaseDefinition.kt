/*
 * Supplies Koin with an UpdateFamilyMemberDodUsecase, resolving the token use case, member
 * repository, current-family-UUID use case and GetMemberUsecase from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.GetMemberUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberDodUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFamilyMemberDodUsecaseDefinition : Function2<Scope, DefinitionParameters, UpdateFamilyMemberDodUsecase> {
	/**
	 * The four arguments go in constructor order by position. GetMemberUsecase is the one extra
	 * argument compared with the Dob definition, and the definition parameters are not used.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFamilyMemberDodUsecase = UpdateFamilyMemberDodUsecase(
		scope.get<GetTokenUsecase>(),
		scope.get<MemberRepository>(),
		scope.get<GetCurrentFamilyUuidUsecase>(),
		scope.get<GetMemberUsecase>(),
	)
}
