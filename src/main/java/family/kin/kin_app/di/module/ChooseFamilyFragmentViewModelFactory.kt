/*
 * Builds a ChooseFamilyFragmentViewModel for Koin from two positional parameters plus scope
 * bindings. The InitDTO supplies the bars model key and a style key, the DataContainer is passed
 * through unchanged, and the remaining services are resolved from the scope by type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.story.choosefamilyfragment.ChooseFamilyFragment
import family.kin.kin_app.ui.story.choosefamilyfragment.ChooseFamilyFragmentViewModel
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.UiBarsModelFactory

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

public object ChooseFamilyFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    ChooseFamilyFragmentViewModel> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters):
      ChooseFamilyFragmentViewModel {
    // Callers must pass the InitDTO first and the DataContainer second, because elementAt reads by
    // position and type and fails when a slot is missing or holds another type.
    var initDTO: ChooseFamilyFragment.InitDTO = parameters.elementAt(0, ChooseFamilyFragment.InitDTO::class)
    var `data`: ChooseFamilyFragmentViewModel.DataContainer = parameters.elementAt(1, ChooseFamilyFragmentViewModel.DataContainer::class)
    // Only a style key exactly equal to "standard_key" selects the Standard style, and any other
    // value selects Future.
    return ChooseFamilyFragmentViewModel(
    savedStateHandle = scope.get(null,null),
    dispatchersProvider = scope.get(null,null),
    getCurrentUserUsecase = scope.get<GetCurrentUserUsecase>(null,null),
    familyUsecase = scope.get<FamilyUsecase>(null,null),
    uiBarsModelFactory = scope.get<UiBarsModelFactory>(null,null),
    uiBarsModelKey = initDTO.uiBarsModelKey,
    style = if(initDTO.styleKey=="standard_key") ChooseFamilyFragment.Style.Standard else ChooseFamilyFragment.Style.Future,
    dataContainer = data
    )
  }
}
