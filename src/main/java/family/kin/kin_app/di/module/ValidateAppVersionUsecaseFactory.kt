/*
 * Builds ValidateAppVersionUsecase for Koin from the utility repository and a version-name
 * provider resolved in the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.utility.ValidateAppVersionUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidateAppVersionUsecaseFactory : Function2<Scope, DefinitionParameters, ValidateAppVersionUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidateAppVersionUsecase {
        // Both lookups run on each call, and the definition parameters are never read.
        return ValidateAppVersionUsecase(
            utilityRepository = scope.get(),
            versionNameProvider = scope.get()
        )
    }
}
