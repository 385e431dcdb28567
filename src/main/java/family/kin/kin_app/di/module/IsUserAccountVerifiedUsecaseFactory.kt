/*
 * Gives Koin a way to build IsUserAccountVerifiedUsecase, injecting the current-user use case from
 * the resolving scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.IsUserAccountVerifiedUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsUserAccountVerifiedUsecaseFactory :
    Function2<Scope, DefinitionParameters, IsUserAccountVerifiedUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsUserAccountVerifiedUsecase {
        // The only dependency is the current-user use case, and the definition parameters play no
        // part.
        return IsUserAccountVerifiedUsecase(
            getCurrentUserUsecase = scope.get(),
        )
    }
}
