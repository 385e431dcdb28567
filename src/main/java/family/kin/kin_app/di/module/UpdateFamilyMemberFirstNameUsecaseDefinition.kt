/*
 * Supplies Koin with an UpdateFamilyMemberFirstNameUsecase from four scope lookups: token use
 * case, member repository, FirstNameValidator and current-family-UUID use case.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.validation.userdata.FirstNameValidator
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberFirstNameUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFamilyMemberFirstNameUsecaseDefinition : Function2<Scope, DefinitionParameters, UpdateFamilyMemberFirstNameUsecase> {
	/**
	 * The validator sits third, before the family-UUID use case, as in the LastName definition. If
	 * any of the four lookups fails, scope.get throws and the use case is not created.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFamilyMemberFirstNameUsecase = UpdateFamilyMemberFirstNameUsecase(
		scope.get<GetTokenUsecase>(),
		scope.get<MemberRepository>(),
		scope.get<FirstNameValidator>(),
		scope.get<GetCurrentFamilyUuidUsecase>(),
	)
}
