/*
 * Defers resolution of UserAccountVerificationViewModel to a zero-argument function. The
 * constructor only stores the owner, qualifier, state supplier and parameter supplier, and invoke
 * performs the Koin saved-state lookup.
 */
package family.kin.kin_app.ui.home

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import family.kin.kin_app.ui.common.UserAccountVerificationViewModel
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/** Resolves the [UserAccountVerificationViewModel] with saved state for the given owner. */
class HomeActivityUserAccountVerificationViewModelProvider(
    private val owner: SavedStateRegistryOwner,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<UserAccountVerificationViewModel>(0), Function0<UserAccountVerificationViewModel> {
    /**
     * Nothing is cached in this class, so repeated calls ask Koin again. The state and parameter
     * suppliers are forwarded, not evaluated here.
     */
    override fun invoke(): UserAccountVerificationViewModel =
        owner.getStateViewModel(qualifier, state, UserAccountVerificationViewModel::class, parameters)
}
