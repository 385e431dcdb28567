/*
 * Builds a GetUserSpecificInviteCodeUsecase for Koin, taking both of its dependencies, the family
 * repository and the error model factory, from the scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.invitecode.GetUserSpecificInviteCodeUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserSpecificInviteCodeUsecaseFactory : (Scope, DefinitionParameters) -> GetUserSpecificInviteCodeUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetUserSpecificInviteCodeUsecase {
        // Each scope.get() resolves one constructor argument by its declared type, and the
        // definition parameters are not used.
        return GetUserSpecificInviteCodeUsecase(
            familyRepository = scope.get(),
            errorModelFactory = scope.get(),
        )
    }
}
