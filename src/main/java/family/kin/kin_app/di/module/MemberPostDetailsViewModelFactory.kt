/*
 * Creates the member post details view model from six scope bindings plus an InitDTO taken from
 * the caller's definition parameters.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragmentViewModel
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.usecase.post.GetPostUsecase
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MemberPostDetailsViewModelFactory :
    Function2<Scope, DefinitionParameters, MemberPostDetailsFunctionalityFragmentViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters):
      MemberPostDetailsFunctionalityFragmentViewModel {
    // The caller must pass the InitDTO as the first definition parameter, and elementAt throws if
    // no parameter was given. It is read before any scope lookup, so a missing parameter stops
    // construction early.
    val initDTO = parameters.elementAt<MemberPostDetailsFunctionalityFragment.InitDTO>(0,
        MemberPostDetailsFunctionalityFragment.InitDTO::class)
    // Scope lookups use no qualifier and pass no parameters on. The InitDTO goes last, matching
    // the constructor's positional order.
    return MemberPostDetailsFunctionalityFragmentViewModel(scope.get<SavedStateHandle>(clazz=SavedStateHandle::class,
        qualifier=null, parameters=null),scope.get<DispatchersProvider>(clazz=DispatchersProvider::class,
        qualifier=null, parameters=null),scope.get<GetPostUsecase>(clazz=GetPostUsecase::class,
        qualifier=null, parameters=null),scope.get<FamilyUsecase>(clazz=FamilyUsecase::class,
        qualifier=null, parameters=null),scope.get<ErrorModelFactory>(clazz=ErrorModelFactory::class,
        qualifier=null, parameters=null),scope.get<ErrorMapper>(clazz=ErrorMapper::class, qualifier=null, parameters=null),
        initDTO)
  }
}
