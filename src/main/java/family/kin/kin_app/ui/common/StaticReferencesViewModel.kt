/*
 * Holds the current-user use case, FamilyManager, UuidGenerator and NonFatalLogger as public
 * properties, so code that obtains this ViewModel can reach these shared instances; the
 * SavedStateHandle stays private.
 */
package family.kin.kin_app.ui.common

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.family.FamilyManager
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

class StaticReferencesViewModel(
    private val savedStateHandle: SavedStateHandle,
    val getCurrentUserUsecase: GetCurrentUserUsecase,
    val familyManager: FamilyManager,
    val uuidGenerator: UuidGenerator,
    val nonFatalLogger: NonFatalLogger
) : ViewModel() {
}
