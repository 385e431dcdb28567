/*
 * Holds the entered space name and whether it passes FamilyNameValidator, and exposes the
 * pass/fail result as LiveData for the fragment's button. Setting familyName trims the text,
 * validates it and then stores it, so the stored value is always the checked one.
 */
package family.kin.kin_app.ui.onboardingv3.createfirstspace

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.domain.validation.family.FamilyNameValidator
import family.kin.kin_app.states.Resource

class CreateFirstSpaceFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val familyNameValidator: FamilyNameValidator,
) : ViewModel() {

    private val _buttonIsEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()
    // Starts disabled until a valid name has been entered
    val buttonIsEnabledLiveData: LiveData<Boolean>
        get() {
            // Seeds false only when nothing has been set yet, so a result from an earlier validate
            // call is not overwritten.
            if (_buttonIsEnabledLiveData.value == null) _buttonIsEnabledLiveData.value = false
            return _buttonIsEnabledLiveData
        }

    private var familyNameValue: String = ""
    var familyName: String
        get() = familyNameValue
        set(value) {
            // For example, "  Smiths " becomes "Smiths" before it is validated, so surrounding
            // spaces never reach the validator or the listener.
            val trimmed = value.trim()
            validate(trimmed)
            familyNameValue = trimmed
        }

    fun validate(familyName: String) {
        val familyNameValidatorResult = familyNameValidator.validate(familyName)
        // Only Resource.Failure disables the button; any other result enables it.
        if (familyNameValidatorResult is Resource.Failure) {
            _buttonIsEnabledLiveData.value = false
            return
        }
        _buttonIsEnabledLiveData.value = true
    }
}
