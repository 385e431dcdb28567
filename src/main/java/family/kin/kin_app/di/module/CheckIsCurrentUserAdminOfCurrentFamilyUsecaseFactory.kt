/*
 * Builds CheckIsCurrentUserAdminOfCurrentFamilyUsecase for Koin, wiring in the current-user and
 * current-family-admin use cases resolved from the calling scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.CheckIsCurrentUserAdminOfCurrentFamilyUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckIsCurrentUserAdminOfCurrentFamilyUsecaseFactory :
    Function2<Scope, DefinitionParameters, CheckIsCurrentUserAdminOfCurrentFamilyUsecase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CheckIsCurrentUserAdminOfCurrentFamilyUsecase {
        // Each scope.get() infers its requested type from the named constructor parameter, so
        // retyping a parameter changes what Koin looks up.
        return CheckIsCurrentUserAdminOfCurrentFamilyUsecase(
            getCurrentUserUsecase = scope.get(),
            getCurrentFamilyAdminUsecase = scope.get(),
        )
    }
}
