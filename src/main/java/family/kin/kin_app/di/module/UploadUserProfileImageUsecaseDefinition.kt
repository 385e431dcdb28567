/*
 * Constructs an UploadUserProfileImageUsecase for Koin. It adds a FileUploadUsecase to the token,
 * current-user and UserRepository dependencies used by RemoveProfileImageUsecaseDefinition.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.UserRepository
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.usecase.user.UploadUserProfileImageUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UploadUserProfileImageUsecaseDefinition : Function2<Scope, DefinitionParameters,
    UploadUserProfileImageUsecase> {
  /**
   * FileUploadUsecase is third in the argument list, before UserRepository. If any of the four
   * types lacks an unqualified binding in the scope, construction fails.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UploadUserProfileImageUsecase =
      UploadUserProfileImageUsecase(scope.get<GetTokenUsecase>(null, null),
      scope.get<GetCurrentUserUsecase>(null, null), scope.get<FileUploadUsecase>(null, null),
      scope.get<UserRepository>(null, null))
}
