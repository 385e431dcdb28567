/*
 * Declares a Koin module that tells the container how to build the view model for each of four
 * discover-screen fragments. Each definition sits in a scope keyed to its fragment's type, so it
 * is resolved through that fragment's Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragmentViewModel
import family.kin.kin_app.ui.discover.comingsoon.ComingSoonFragment
import family.kin.kin_app.ui.discover.comingsoon.ComingSoonFragmentViewModel
import family.kin.kin_app.ui.discover.createspaces.CreateSpacesFragment
import family.kin.kin_app.ui.discover.createspaces.CreateSpacesFragmentViewModel
import family.kin.kin_app.ui.discover.whykin.WhyKinFragment
import family.kin.kin_app.ui.discover.whykin.WhyKinFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val uiDiscoverModule = module {

    scope<DiscoverFunctionalityFragment> {
        viewModel {
            // Each bare get() resolves by the type of the constructor parameter it fills.
            // ErrorMapper is named explicitly here, but every argument still needs a matching
            // registration elsewhere or creation fails.
            DiscoverFunctionalityFragmentViewModel(
                get(), get(), get<ErrorMapper>()
            )
        }
    }

    scope<CreateSpacesFragment> {
        viewModel {
            // Four arguments must match the constructor's parameters in count, order and type.
            CreateSpacesFragmentViewModel(
                get(), get(), get(), get()
            )
        }
    }

    scope<WhyKinFragment> {
        viewModel {
            WhyKinFragmentViewModel(
                get(), get(), get(), get()

            )
        }
    }

    scope<ComingSoonFragment> {
        viewModel {
            ComingSoonFragmentViewModel(
                get(), get(), get()
            )
        }
    }
}
