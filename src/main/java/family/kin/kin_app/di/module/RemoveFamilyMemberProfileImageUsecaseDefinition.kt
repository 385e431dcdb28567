/*
 * Supplies Koin with a RemoveFamilyMemberProfileImageUsecase, resolving a token use case, the
 * member repository and the current-family-UUID use case from the scope and passing them to its
 * constructor in that order.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.RemoveFamilyMemberProfileImageUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveFamilyMemberProfileImageUsecaseDefinition : Function2<Scope, DefinitionParameters, RemoveFamilyMemberProfileImageUsecase> {
	/**
	 * The parameters argument is unused; every input comes from the scope.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveFamilyMemberProfileImageUsecase = RemoveFamilyMemberProfileImageUsecase(
		scope.get<GetTokenUsecase>(),
		scope.get<MemberRepository>(),
		scope.get<GetCurrentFamilyUuidUsecase>(),
	)
}
