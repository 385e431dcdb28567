/*
 * Supplies Koin with a FilterMediaItemsUsecase that takes no dependencies, so neither the scope
 * nor the parameters are read.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.FilterMediaItemsUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FilterMediaItemsUsecaseFactory :
    Function2<Scope, DefinitionParameters, FilterMediaItemsUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FilterMediaItemsUsecase =
        FilterMediaItemsUsecase()
}
