/*
 * Packages a saved-state ViewModel lookup for HomeActivityViewModel as a zero-argument function.
 * It holds the owner, qualifier, state supplier and parameter supplier until invoke is called.
 */
package family.kin.kin_app.ui.home

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/** Resolves the [HomeActivityViewModel] with saved state for the given owner. */
class HomeActivityStateViewModel(
    private val owner: SavedStateRegistryOwner,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<HomeActivityViewModel>(0), Function0<HomeActivityViewModel> {
    /**
     * Each call goes through Koin's getStateViewModel, which receives the state supplier; this
     * class does not run it.
     */
    override fun invoke(): HomeActivityViewModel =
        owner.getStateViewModel(qualifier, state, HomeActivityViewModel::class, parameters)
}
