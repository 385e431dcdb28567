/*
 * Builds GetPendingPlansUsecase, resolving its single constructor dependency from the Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.inapppurchases.GetPendingPlansUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPendingPlansUsecaseDefinition : (Scope, DefinitionParameters) -> GetPendingPlansUsecase {
    /**
     * The definition parameters are ignored, so every caller gets an instance wired the same way.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetPendingPlansUsecase(scope.get())
}
