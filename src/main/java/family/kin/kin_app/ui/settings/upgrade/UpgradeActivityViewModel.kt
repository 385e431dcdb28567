/*
 * Holds the optional success-action key that UpgradeActivity returns to its caller.
 */
package family.kin.kin_app.ui.settings.upgrade

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class UpgradeActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    val actionOnSuccessKeyOrNull: String?
) : ViewModel()
