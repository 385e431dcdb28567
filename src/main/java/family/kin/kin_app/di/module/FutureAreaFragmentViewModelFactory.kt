/*
 * Creates a FutureAreaFragmentViewModel whose only dependency, a saved state handle, comes from
 * the scope, and any definition parameters it is given are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.futurearea.FutureAreaFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

public object FutureAreaFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    FutureAreaFragmentViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters):
      FutureAreaFragmentViewModel = FutureAreaFragmentViewModel(
    savedStateHandle = scope.get(null,null)
  )
}
