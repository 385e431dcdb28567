/*
 * Builds SwitchFamilyWithActionViewModel for Koin from five unqualified scope lookups:
 * SavedStateHandle, DispatchersProvider, GetCurrentUserUsecase, ErrorMapper and FamilyUsecase,
 * passed by position in that order.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider

@Suppress("FunctionName", "RemoveExplicitTypeArguments", "PropertyName")
internal object SwitchFamilyWithActionViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel> {
    /**
     * The expression body builds a fresh view model on each call. The order of the get calls must
     * follow the constructor's parameter order, so changing the constructor means reordering these
     * lookups to match.
     */
    override operator fun invoke(scope: org.koin.core.scope.Scope, parameterSet: org.koin.core.parameter.DefinitionParameters): family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel  =
      family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel(
        scope.get<androidx.lifecycle.SavedStateHandle>(null, null), scope.get<DispatchersProvider>(null, null), scope.get<GetCurrentUserUsecase>(null, null), scope.get<ErrorMapper>(null, null), scope.get<FamilyUsecase>(null, null)
      )
}
