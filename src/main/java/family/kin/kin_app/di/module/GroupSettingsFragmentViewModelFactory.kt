/*
 * Builds GroupSettingsFragmentViewModel from six scope-resolved dependencies plus fields of the
 * GroupSettingsFragment.InitDTO given as the first definition parameter.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GroupSettingsFragmentViewModelFactory : Function2<Scope, DefinitionParameters, GroupSettingsFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GroupSettingsFragmentViewModel {
        // The init DTO is passed as the first definition parameter
        val arg: GroupSettingsFragment.InitDTO = parameters.component1()
        with(arg) {
            // The chat name, media items model and selected family members are packed into a
            // DataContainer, with a null chat name turned into an empty string by orEmpty;
            // uiBarsModelKey and groupSettingsType pass straight through.
            return GroupSettingsFragmentViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), uiBarsModelKey, GroupSettingsFragmentViewModel.DataContainer(
                chatName.orEmpty(), mediaItemsModel, selectedFamilyMembers
            ), groupSettingsType)
        }
    }
}
