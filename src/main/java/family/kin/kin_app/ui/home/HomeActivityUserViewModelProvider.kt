/*
 * Supplies UserViewModel through a stored, zero-argument lookup, so resolution happens when the
 * owner calls it rather than at construction.
 */
package family.kin.kin_app.ui.home

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import family.kin.kin_app.ui.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/** Resolves the [UserViewModel] with saved state for the given owner. */
class HomeActivityUserViewModelProvider(
    private val owner: SavedStateRegistryOwner,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<UserViewModel>(0), Function0<UserViewModel> {
    /**
     * The class literal UserViewModel::class selects which ViewModel Koin builds, and the other
     * three arguments pass through unchanged.
     */
    override fun invoke(): UserViewModel =
        owner.getStateViewModel(qualifier, state, UserViewModel::class, parameters)
}
