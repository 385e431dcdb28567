/*
 * Holds the first and last name from the create-account step and turns their validation into the
 * next button's enabled state. Each setter trims its input and calls validate with the other
 * stored name. The button LiveData reads as false until the first validation.
 */
package family.kin.kin_app.ui.onboardingv3.inputfirstnamelastname

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.validation.userdata.FirstNameValidator
import family.kin.kin_app.domain.validation.userdata.LastNameValidator
import family.kin.kin_app.states.Resource

class InputFirstNameLastNameFragmentViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val firstNameValidator: FirstNameValidator,
  private val lastNameValidator: LastNameValidator,
) : ViewModel() {

  private val _buttonIsEnabledLiveData = MutableLiveData<Boolean>()
  val buttonIsEnabledLiveData: LiveData<Boolean>
    get() {
      if (_buttonIsEnabledLiveData.value == null) {
        _buttonIsEnabledLiveData.value = false
      }
      return _buttonIsEnabledLiveData
    }

  var firstName: String = ""
    set(value) {
      // For example, "  Ann " is stored as "Ann" and is checked together with the lastName already
      // stored.
      val firstName = value.trim()
      validate(firstName, lastName)
      field = firstName
    }

  var lastName: String = ""
    set(value) {
      val lastName = value.trim()
      validate(firstName, lastName)
      field = lastName
    }

  /**
   * First name is checked before last name. Any Failure sets false and returns early, and the
   * button turns true only when neither validator returns Failure.
   */
  fun validate(firstName: String, lastName: String) {
    if (firstNameValidator.validate(firstName) is Resource.Failure) {
      _buttonIsEnabledLiveData.value = false
      return
    }

    if (lastNameValidator.validate(lastName) is Resource.Failure) {
      _buttonIsEnabledLiveData.value = false
      return
    }

    _buttonIsEnabledLiveData.value = true
  }
}
