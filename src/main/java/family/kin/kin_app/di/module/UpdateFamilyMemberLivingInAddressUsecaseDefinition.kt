/*
 * Supplies Koin with an UpdateFamilyMemberLivingInAddressUsecase from the same four dependencies,
 * in the same order, as the LivedIn definition: token use case, member repository,
 * AddressValidator and family-UUID use case.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.validation.userdata.AddressValidator
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberLivingInAddressUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFamilyMemberLivingInAddressUsecaseDefinition : Function2<Scope, DefinitionParameters, UpdateFamilyMemberLivingInAddressUsecase> {
	/**
	 * Each dependency comes from the scope that resolves this definition, and the definition
	 * parameters are unused.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFamilyMemberLivingInAddressUsecase = UpdateFamilyMemberLivingInAddressUsecase(
		scope.get<GetTokenUsecase>(),
		scope.get<MemberRepository>(),
		scope.get<AddressValidator>(),
		scope.get<GetCurrentFamilyUuidUsecase>(),
	)
}
