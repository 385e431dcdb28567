/*
 * Builds a GetShareUniqueCodeIntentUsecase for Koin, taking its string manager from the scope
 * passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.GetShareUniqueCodeIntentUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetShareUniqueCodeIntentUsecaseFactory : (Scope, DefinitionParameters) -> GetShareUniqueCodeIntentUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetShareUniqueCodeIntentUsecase {
        // scope.get() infers the wanted type from the stringManager parameter, so that type must
        // be registered in the scope or resolution fails.
        return GetShareUniqueCodeIntentUsecase(
            stringManager = scope.get(),
        )
    }
}
