/*
 * Lazily obtains a DisplaySingleChannelFragmentViewModel through Koin's getStateViewModel for the
 * given SavedStateRegistryOwner, with the state function supplying the Bundle used as saved state.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class StateViewModelProvider(
    private val owner: SavedStateRegistryOwner,
    private val qualifier: Qualifier?,
    private val state: () -> Bundle,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ViewModel) {

    /**
     * The ViewModel class is fixed here whatever the owner is, and the result is typed only as
     * ViewModel, so callers must cast it.
     */
    override fun invoke(): ViewModel =
        owner.getStateViewModel(qualifier, state, DisplaySingleChannelFragmentViewModel::class, parameters)

}
