/*
 * Supplies Koin with an UpdateFamilyMemberLastNameUsecase built like the first-name one but with a
 * LastNameValidator, with all dependencies taken from the requesting scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.validation.userdata.LastNameValidator
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberLastNameUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFamilyMemberLastNameUsecaseDefinition : Function2<Scope, DefinitionParameters, UpdateFamilyMemberLastNameUsecase> {
	/**
	 * Arguments are positional: token use case, member repository, validator, then family-UUID use
	 * case. The definition parameters are ignored.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFamilyMemberLastNameUsecase = UpdateFamilyMemberLastNameUsecase(
		scope.get<GetTokenUsecase>(),
		scope.get<MemberRepository>(),
		scope.get<LastNameValidator>(),
		scope.get<GetCurrentFamilyUuidUsecase>(),
	)
}
