/*
 * Creates GetInitialTierUsecase for Koin from the server-tiers use case and the error-model
 * factory found in the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.utility.GetInitialTierUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetInitialTierUsecaseFactory :
    Function2<Scope, DefinitionParameters, GetInitialTierUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetInitialTierUsecase {
        // The scope's definitions alone decide which instances are injected here, and the
        // parameters argument is unused.
        return GetInitialTierUsecase(
            getServerTiersUsecase = scope.get(),
            errorModelFactory = scope.get()
        )
    }
}
