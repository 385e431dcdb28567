/*
 * Creates an IsUserCanCreateFamilyUsecase from the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.user.IsUserCanCreateFamilyUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsUserCanCreateFamilyUsecaseProvider : Function2<Scope, DefinitionParameters, IsUserCanCreateFamilyUsecase> {
    /**
     * Its sole dependency is the current-user usecase, resolved by type, and the parameters
     * argument is ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsUserCanCreateFamilyUsecase = IsUserCanCreateFamilyUsecase(
        getCurrentUserUsecase = scope.get()
    )
}
