/*
 * Builds JoinV3ActivityViewModel for Koin by resolving four dependencies from the requesting
 * scope, in constructor order: a SavedStateHandle, a DispatchersProvider, a JoinAFamilyUsecase and
 * an ErrorMapper.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.usecase.family.JoinAFamilyUsecase
import family.kin.kin_app.util.DispatchersProvider

@Suppress("FunctionName", "RemoveExplicitTypeArguments", "PropertyName")
internal object JoinV3ActivityViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, family.kin.kin_app.ui.joinv3.JoinV3ActivityViewModel> {
    /**
     * Each get passes a null qualifier and null parameters, so the unnamed binding of each type is
     * used. If any one is missing, the whole lookup fails.
     */
    override operator fun invoke(scope: org.koin.core.scope.Scope, parameterSet: org.koin.core.parameter.DefinitionParameters): family.kin.kin_app.ui.joinv3.JoinV3ActivityViewModel  =
      family.kin.kin_app.ui.joinv3.JoinV3ActivityViewModel(
        scope.get<androidx.lifecycle.SavedStateHandle>(null, null), scope.get<DispatchersProvider>(null, null), scope.get<JoinAFamilyUsecase>(null, null), scope.get<ErrorMapper>(null, null)
      )
}
