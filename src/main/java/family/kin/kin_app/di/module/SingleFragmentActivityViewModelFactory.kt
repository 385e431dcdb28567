/*
 * Builds SingleFragmentActivityViewModel from two scope-resolved dependencies and the option field
 * of the SingleFragmentActivity.InitDTO passed as the first definition parameter; only that
 * option, not the whole DTO, reaches the view model.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.singlefragment.SingleFragmentActivity
import family.kin.kin_app.ui.common.singlefragment.SingleFragmentActivityViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleFragmentActivityViewModelFactory : Function2<Scope, DefinitionParameters, SingleFragmentActivityViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SingleFragmentActivityViewModel {
        return SingleFragmentActivityViewModel(scope.get(), scope.get(), parameters.component1<SingleFragmentActivity.InitDTO>().option)
    }
}
