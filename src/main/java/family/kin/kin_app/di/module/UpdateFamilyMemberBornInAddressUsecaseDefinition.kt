/*
 * Supplies Koin with an UpdateFamilyMemberBornInAddressUsecase built from five scope lookups:
 * token use case, member repository, current family UUID, address validator and member lookup. The
 * definition parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.domain.validation.userdata.AddressValidator
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.GetMemberUsecase
import family.kin.kin_app.usecase.member.UpdateFamilyMemberBornInAddressUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateFamilyMemberBornInAddressUsecaseDefinition : Function2<Scope, DefinitionParameters, UpdateFamilyMemberBornInAddressUsecase> {
	/**
	 * The family-UUID use case comes before the validator here, the reverse of the LivedIn and
	 * LivingIn definitions, so keep this order in line with this constructor rather than with
	 * those siblings.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFamilyMemberBornInAddressUsecase = UpdateFamilyMemberBornInAddressUsecase(
		scope.get<GetTokenUsecase>(),
		scope.get<MemberRepository>(),
		scope.get<GetCurrentFamilyUuidUsecase>(),
		scope.get<AddressValidator>(),
		scope.get<GetMemberUsecase>(),
	)
}
