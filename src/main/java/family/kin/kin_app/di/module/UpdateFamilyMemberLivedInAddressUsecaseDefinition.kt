/*
 * Supplies Koin with an UpdateFamilyMemberLivedInAddressUsecase, resolving a token use case, the
 * member repository, an AddressValidator and the current-family-UUID use case from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.validation.userdata.AddressValidator
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberLivedInAddressUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFamilyMemberLivedInAddressUsecaseDefinition : Function2<Scope, DefinitionParameters, UpdateFamilyMemberLivedInAddressUsecase> {
	/**
	 * The validator comes before the family-UUID use case here, unlike the BornIn definition, and
	 * the parameters argument is not read.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFamilyMemberLivedInAddressUsecase = UpdateFamilyMemberLivedInAddressUsecase(
		scope.get<GetTokenUsecase>(),
		scope.get<MemberRepository>(),
		scope.get<AddressValidator>(),
		scope.get<GetCurrentFamilyUuidUsecase>(),
	)
}
