/*
 * Registers a scoped Koin view-model definition for WhenWereTheseTakenFragmentViewModel from an
 * InitDTO passed as the first injection parameter. The style key is mapped to a Style, the DTO's
 * media items are converted into the wrapper model the view model takes, and the remaining
 * collaborators, including time providers and a pager size calculator, are resolved from the
 * scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenFragment
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal fun whenWereTheseTakenViewModelScope(scopeDslFromScope: ScopeDSL) =
	scopeDslFromScope.viewModel { (initDTO: WhenWereTheseTakenFragment.InitDTO) ->
		val style = initDTO.styleKey.let { styleKey ->
			when (styleKey) {
				"standard_key" -> WhenWereTheseTakenFragment.Style.Standard
				"future_key" -> WhenWereTheseTakenFragment.Style.Future
				else -> throw IllegalStateException("styleKey not supported: ${initDTO.styleKey}")
			}
		}
		// Media conversion happens once, when the view model is created, using a current-date
		// provider taken from the container.
		WhenWereTheseTakenFragmentViewModel(
			savedStateHandle = get(),
			app = get(),
			dispatchersProvider = get(),
			currentTimeMillisProvider = get(),
			whenWereTheseTakenViewPagerSizeCalculator = get(),
			uiBarsModelKey = initDTO.uiBarsModelKey,
			uiBarsModelFactory = get(),
			style = style,
			wrapperMediaModel = initDTO.mediaItemsModel.toWhenWereTheseTakenWrapperModel(
				currentLocalDateTimeProvider = get()
			)
		)
	}
