package family.kin.kin_app.di.module

import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Definitions here resolve only inside a scope opened for this fragment type.
 */
val scopedModule: Module = module {
    scope<MemberPostDetailsFunctionalityFragment>(MemberPostDetailsViewModelDefinition)
}
