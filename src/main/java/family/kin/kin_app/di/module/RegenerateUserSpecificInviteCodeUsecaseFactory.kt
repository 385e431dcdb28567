/*
 * Builds a RegenerateUserSpecificInviteCodeUsecase for Koin, taking its family repository from the
 * scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.invitecode.RegenerateUserSpecificInviteCodeUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegenerateUserSpecificInviteCodeUsecaseFactory : (Scope, DefinitionParameters) -> RegenerateUserSpecificInviteCodeUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegenerateUserSpecificInviteCodeUsecase {
        // Each call constructs a new use case, and the repository must already be registered in
        // the scope or resolution fails.
        return RegenerateUserSpecificInviteCodeUsecase(
            familyRepository = scope.get(),
        )
    }
}
