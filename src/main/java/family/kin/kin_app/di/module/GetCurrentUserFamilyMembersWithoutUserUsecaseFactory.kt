/*
 * Creates GetCurrentUserFamilyMembersWithoutUserUsecase for Koin from the current-user use case
 * and the family use case in the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.GetCurrentUserFamilyMembersWithoutUserUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentUserFamilyMembersWithoutUserUsecaseFactory :
    Function2<Scope, DefinitionParameters, GetCurrentUserFamilyMembersWithoutUserUsecase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetCurrentUserFamilyMembersWithoutUserUsecase {
        // Both dependencies are resolved at call time, and if Koin has no definition for either
        // type, get() throws and nothing is built.
        return GetCurrentUserFamilyMembersWithoutUserUsecase(
            getCurrentUserUsecase = scope.get(),
            familyUsecase = scope.get(),
        )
    }
}
