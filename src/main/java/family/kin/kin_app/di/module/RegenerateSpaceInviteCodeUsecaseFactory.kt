/*
 * Builds a RegenerateSpaceInviteCodeUsecase for Koin, taking its family repository from the scope
 * passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.invitecode.RegenerateSpaceInviteCodeUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegenerateSpaceInviteCodeUsecaseFactory : (Scope, DefinitionParameters) -> RegenerateSpaceInviteCodeUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegenerateSpaceInviteCodeUsecase {
        // The passed parameters go unused, and scope.get() picks the repository by the constructor
        // parameter's declared type.
        return RegenerateSpaceInviteCodeUsecase(
            familyRepository = scope.get(),
        )
    }
}
