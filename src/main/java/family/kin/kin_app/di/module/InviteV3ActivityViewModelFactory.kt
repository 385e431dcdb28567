/*
 * Tells Koin how to build an InviteV3ActivityViewModel. Both constructor arguments, a
 * SavedStateHandle and a GetShareUniqueCodeIntentUsecase, are resolved unqualified from the
 * requesting scope, so a missing binding for either one fails the lookup.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.GetShareUniqueCodeIntentUsecase

@Suppress("FunctionName", "RemoveExplicitTypeArguments", "PropertyName")
internal object InviteV3ActivityViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, family.kin.kin_app.ui.invitev3.InviteV3ActivityViewModel> {
    override operator fun invoke(scope: org.koin.core.scope.Scope, parameterSet: org.koin.core.parameter.DefinitionParameters): family.kin.kin_app.ui.invitev3.InviteV3ActivityViewModel  =
      family.kin.kin_app.ui.invitev3.InviteV3ActivityViewModel(
        scope.get<androidx.lifecycle.SavedStateHandle>(null, null), scope.get<GetShareUniqueCodeIntentUsecase>(null, null))
}
