/*
 * Builds ChannelFunctionalityFragmentViewModel for Koin from two scope dependencies plus one
 * optional caller parameter.
 */
package family.kin.kin_app.di.module

import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.sync.ChatMediaSyncManager
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragmentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChannelFunctionalityFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    ChannelFunctionalityFragmentViewModel> {
  /**
   * Both dependencies are resolved by class alone, with no qualifier and no extra parameters. The
   * first definition parameter is read as a nullable InitDTO, and a null DTO passes null as the
   * navigation value.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ChannelFunctionalityFragmentViewModel =
      ChannelFunctionalityFragmentViewModel(scope.get<SavedStateHandle>(SavedStateHandle::class, null,
      null), scope.get<ChatMediaSyncManager>(ChatMediaSyncManager::class, null, null),
      parameters.elementAt<ChannelFunctionalityFragment.InitDTO?>(0,
      ChannelFunctionalityFragment.InitDTO::class)?.channelNavigationDTO)
}
