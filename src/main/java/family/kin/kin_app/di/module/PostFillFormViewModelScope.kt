/*
 * Registers a scoped Koin view-model definition that builds PostFillFormFragmentViewModel from an
 * InitDTO supplied when the view model is requested, plus collaborators resolved from the
 * container. If the DTO's style key is not one of the two known keys, creation throws
 * IllegalStateException.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.common.post.PostFillFormFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

/**
 * The destructured initDTO must be passed as the first injection parameter when this view model is
 * requested.
 */
internal fun postFillFormViewModelScope(scopeDslFromScope: ScopeDSL) = scopeDslFromScope.viewModel { (initDTO: PostFillFormFragment.InitDTO) ->
    // Only validates the style key; the view model reads the style from the DTO itself
    val style = initDTO.styleKey.let { styleKey ->
        when (styleKey) {
            "standard_key" -> PostFillFormFragment.Style.Standard
            "future_key" -> PostFillFormFragment.Style.Future
            else -> throw IllegalStateException("styleKey not supported: ${initDTO.styleKey}")
        }
    }
    // Each argument except initDTO is resolved by type through get(), so every one of those types
    // needs a definition reachable from this scope.
    PostFillFormFragmentViewModel(
        savedStateHandle = get(),
        app = get(),
        dispatchersProvider = get(),
        getCurrentUserUsecase = get(),
        checkCompressionUsecase = get(),
        compressionUsecase = get(),
        uiBarsModelFactory = get(),
        initDTO = initDTO
    )
}
