/*
 * Builds a FutureMessageFragmentViewModel from a single InitDTO parameter, expected at position 0,
 * plus the saved state handle and dispatchers provider resolved from the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.futurearea.FutureAreaUiManager
import family.kin.kin_app.ui.futurearea.futuremessage.FutureMessageFragment
import family.kin.kin_app.ui.futurearea.futuremessage.FutureMessageFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

public object FutureMessageFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    FutureMessageFragmentViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters):
      FutureMessageFragmentViewModel {
    var initDTO: FutureMessageFragment.InitDTO = parameters.elementAt(0, FutureMessageFragment.InitDTO::class)
    // The UI manager is always FutureAreaUiManager.FutureStyle whatever the parameters are, and
    // isCreationProcess is read from the same InitDTO that is also passed whole.
    return FutureMessageFragmentViewModel(
    savedStateHandle = scope.get(null,null),
    dispatchersProvider = scope.get(null,null),
    uiManager = FutureAreaUiManager.FutureStyle,
    isCreationProcess = initDTO.isCreationProcess,
    initDTO = initDTO
    )
  }
}
