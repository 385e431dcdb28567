/*
 * Creates LastLoginEmailUsecase for Koin, backed by the key-value-pair repository from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.LastLoginEmailUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LastLoginEmailUsecaseFactory :
    Function2<Scope, DefinitionParameters, LastLoginEmailUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LastLoginEmailUsecase {
        // The repository is looked up on every call, so it must already be registered in the
        // scope.
        return LastLoginEmailUsecase(
            keyValuePairRepository = scope.get(),
        )
    }
}
