/*
 * Adds two view-model definitions to the given scope. The family-switching one is built only from
 * container dependencies, while the share-to-post one takes its InitDTOShare as the first
 * injection parameter.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal fun switchFamilyViewModelScope(scopeDslFromScope: ScopeDSL) {
	scopeDslFromScope.viewModel {
		// No runtime parameters are needed here, so a plain viewModel lookup is enough.
		SwitchFamilyWithActionViewModel(
			savedStateHandle = get(),
			dispatchersProvider = get(),
			getCurrentUserUsecase = get(),
			errorMapper = get(),
			familyUsecase = get()
		)
	}
	// Both definitions sit in the same scope but produce different types, so each is resolved by
	// its class without a qualifier.
	scopeDslFromScope.viewModel { (share: CreateStandardPostFromShareExtensionFunctionalityFragment.InitDTOShare) ->
		CreateStandardPostFromShareExtensionFunctionalityFragmentViewModel(
			savedStateHandle = get(),
			initDTOShare = share
		)
	}
}
