/*
 * Supplies Koin with an UploadFamilyMemberProfileImageUsecase, resolving a token use case, a
 * FileUploadUsecase, the member repository and the current-family-UUID use case from the
 * requesting scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MemberRepository
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.member.UploadFamilyMemberProfileImageUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UploadFamilyMemberProfileImageUsecaseDefinition : Function2<Scope, DefinitionParameters, UploadFamilyMemberProfileImageUsecase> {
	/**
	 * FileUploadUsecase goes second, between the token use case and the repository. A failed
	 * lookup for any argument throws from scope.get, and the parameters argument is ignored.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): UploadFamilyMemberProfileImageUsecase = UploadFamilyMemberProfileImageUsecase(
		scope.get<GetTokenUsecase>(),
		scope.get<FileUploadUsecase>(),
		scope.get<MemberRepository>(),
		scope.get<GetCurrentFamilyUuidUsecase>(),
	)
}
