/*
 * Builds IsInteractionWithFamilyAvailableUsecase for Koin from four scope lookups: the admin
 * check, the family repository, the current-user use case and the current-family-uuid use case.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.IsInteractionWithFamilyAvailableUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsInteractionWithFamilyAvailableUsecaseFactory :
Function2<Scope, DefinitionParameters, IsInteractionWithFamilyAvailableUsecase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): IsInteractionWithFamilyAvailableUsecase {
        // Kotlin evaluates these named arguments in source order, and each lookup is tied to its
        // own parameter type, so reordering the lines changes only the lookup order.
        return IsInteractionWithFamilyAvailableUsecase(
            checkIsCurrentUserAdminOfCurrentFamilyUsecase = scope.get(),
            familyRepository = scope.get(),
            getCurrentUserUsecase = scope.get(),
            getCurrentFamilyUuidUsecase = scope.get(),
        )
    }
}
