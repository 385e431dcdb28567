/*
 * Registers the post-details view model in a Koin scope DSL, building it from seventeen injected
 * dependencies plus an InitDTO that the requester passes in as a definition parameter.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.home.PostDetailsFragment
import family.kin.kin_app.ui.home.postdetails.PostDetailsFragmentViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object PostDetailsViewModelDefinition : (ScopeDSL) -> Unit {
    override fun invoke(dsl: ScopeDSL) {
        // The destructured initDTO is the first definition parameter; each bare get() resolves by
        // the constructor parameter type it fills, so a missing definition only fails when the
        // view model is first requested.
        dsl.viewModel { (initDTO: PostDetailsFragment.InitDTO) ->
            PostDetailsFragmentViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                initDTO
            )
        }
    }
}
