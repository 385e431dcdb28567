/*
 * Holds the owner and lookup arguments for SwitchFamilyWithActionViewModel and resolves it with
 * saved state only when invoked. It has the same shape as the other home-screen providers in this
 * package.
 */
package family.kin.kin_app.ui.home

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import family.kin.kin_app.ui.common.SwitchFamilyWithActionViewModel
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/** Resolves the [SwitchFamilyWithActionViewModel] with saved state for the given owner. */
class HomeActivitySwitchFamilyViewModelProvider(
    private val owner: SavedStateRegistryOwner,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<SwitchFamilyWithActionViewModel>(0), Function0<SwitchFamilyWithActionViewModel> {
    /**
     * Ties the ViewModel's saved state to the owner, and passes the qualifier and parameters
     * through unchanged, with null meaning none.
     */
    override fun invoke(): SwitchFamilyWithActionViewModel =
        owner.getStateViewModel(qualifier, state, SwitchFamilyWithActionViewModel::class, parameters)
}
