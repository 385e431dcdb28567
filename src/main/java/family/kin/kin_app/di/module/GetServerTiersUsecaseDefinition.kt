/*
 * Builds GetServerTiersUsecase with its one constructor dependency resolved from the scope;
 * definition parameters are not used.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.utility.GetServerTiersUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetServerTiersUsecaseDefinition : (Scope, DefinitionParameters) -> GetServerTiersUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetServerTiersUsecase(scope.get())
}
