package family.kin.kin_app.di.module

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.dsl.ScopeDSL

val UserViewModelDefinition: ScopeDSL.() -> Unit = {
    factory(override = false) {
        // A new UserViewModel per resolution, and setIsViewModel marks it for viewModel lookups.
        UserViewModelFactory(this, it)
    }.setIsViewModel()
}
