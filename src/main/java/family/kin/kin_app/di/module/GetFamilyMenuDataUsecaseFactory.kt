/*
 * Builds GetFamilyMenuDataUsecase for Koin from the current-user and current-user-family use cases
 * plus a string manager.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.familymenu.GetFamilyMenuDataUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFamilyMenuDataUsecaseFactory :
    Function2<Scope, DefinitionParameters, GetFamilyMenuDataUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFamilyMenuDataUsecase {
        // All three come from the same scope, so this factory fails if any one of them, including
        // stringManager, is unregistered.
        return GetFamilyMenuDataUsecase(
            getCurrentUserUsecase = scope.get(),
            getCurrentUserFamilyUsecase = scope.get(),
            stringManager = scope.get()
        )
    }
}
