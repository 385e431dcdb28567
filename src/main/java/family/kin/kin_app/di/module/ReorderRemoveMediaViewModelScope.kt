/*
 * Registers a scoped Koin view-model definition for ReorderRemoveMediaFragmentViewModel, built
 * from an InitDTO passed as the first injection parameter. The DTO's style key is mapped to a
 * Style value, and its UI-bars key and media items are handed straight to the view model.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.reorderremovemedia.ReorderRemoveMediaFragment
import family.kin.kin_app.ui.common.reorderremovemedia.ReorderRemoveMediaFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal fun reorderRemoveMediaViewModelScope(scopeDslFromScope: ScopeDSL) =
	scopeDslFromScope.viewModel { (initDTO: ReorderRemoveMediaFragment.InitDTO) ->
		val style = initDTO.styleKey.let { styleKey ->
			when (styleKey) {
				"standard_key" -> ReorderRemoveMediaFragment.Style.Standard
				"future_key" -> ReorderRemoveMediaFragment.Style.Future
				else -> throw IllegalStateException("styleKey not supported: ${initDTO.styleKey}")
			}
		}
		// savedStateHandle and uiBarsModelFactory come from the container; everything else comes
		// from the DTO.
		ReorderRemoveMediaFragmentViewModel(
			savedStateHandle = get(),
			uiBarsModelFactory = get(),
			uiBarsModelFactoryKey = initDTO.uiBarsModelKey,
			style = style,
			mediaItemsModel = initDTO.mediaItemsModel
		)
	}
