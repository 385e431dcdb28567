/*
 * Holds the shared-media DTO supplied through the fragment's view model delegate, so the post
 * screen can read it after family selection.
 */
package family.kin.kin_app.ui.post

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class CreateStandardPostFromShareExtensionFunctionalityFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    val initDTOShare: CreateStandardPostFromShareExtensionFunctionalityFragment.InitDTOShare
) : ViewModel() {
}
