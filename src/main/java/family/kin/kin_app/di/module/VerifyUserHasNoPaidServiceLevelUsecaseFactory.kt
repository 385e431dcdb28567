/*
 * Creates VerifyUserHasNoPaidServiceLevelUsecase for Koin from the current-user use case and the
 * error-model factory in the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.inapppurchases.VerifyUserHasNoPaidServiceLevelUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerifyUserHasNoPaidServiceLevelUsecaseFactory :
    Function2<Scope, DefinitionParameters, VerifyUserHasNoPaidServiceLevelUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyUserHasNoPaidServiceLevelUsecase {
        // Both dependencies are resolved by the types of their named parameters, so the scope must
        // hold a definition for each.
        return VerifyUserHasNoPaidServiceLevelUsecase(
            getCurrentUserUsecase = scope.get(),
            errorModelFactory = scope.get(),
        )
    }
}
