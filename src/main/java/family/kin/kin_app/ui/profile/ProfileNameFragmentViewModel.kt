/*
 * Turns the injected first- and last-name validators' results into plain booleans, which the
 * profile name screen combines to enable its button and continue only when both names pass.
 */
package family.kin.kin_app.ui.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.validation.userdata.FirstNameValidator
import family.kin.kin_app.domain.validation.userdata.LastNameValidator
import family.kin.kin_app.states.Resource

class ProfileNameFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val firstNameValidator: FirstNameValidator,
    private val lastNameValidator: LastNameValidator,
) : ViewModel() {
    // region Public API

    fun isFirstNameValid(input: String): Boolean {
        // Any Failure maps to false and Success to true; the exhaustive when has no else branch.
        return when (firstNameValidator.validate(input)) {
            is Resource.Failure -> false
            is Resource.Success -> true
        }
    }

    fun isLastNameValid(input: String): Boolean {
        return when (lastNameValidator.validate(input)) {
            is Resource.Failure -> false
            is Resource.Success -> true
        }
    }

    // endregion Public API
}
