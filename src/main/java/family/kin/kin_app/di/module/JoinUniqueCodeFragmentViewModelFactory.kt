/*
 * Supplies Koin with a JoinUniqueCodeFragmentViewModel built from a single dependency: the
 * SavedStateHandle resolved unqualified from the requesting scope. Nothing is read from the
 * definition parameters, so callers need not pass any.
 */
package family.kin.kin_app.di.module

@Suppress("FunctionName", "RemoveExplicitTypeArguments", "PropertyName")
internal object JoinUniqueCodeFragmentViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, family.kin.kin_app.ui.joinv3.joinuniquecode.JoinUniqueCodeFragmentViewModel> {
    override operator fun invoke(scope: org.koin.core.scope.Scope, parameterSet: org.koin.core.parameter.DefinitionParameters): family.kin.kin_app.ui.joinv3.joinuniquecode.JoinUniqueCodeFragmentViewModel  =
      family.kin.kin_app.ui.joinv3.joinuniquecode.JoinUniqueCodeFragmentViewModel(
        scope.get<androidx.lifecycle.SavedStateHandle>(null, null)
      )
}
