/*
 * Holds the sign-up email and password, decides whether the continue button is enabled, and loads
 * the terms and privacy text. Each assignment to email or password trims the value and reruns
 * validate with the other stored field, and validate writes the button state. Both LiveData
 * getters fill themselves lazily on first read: the button state starts as false, and the terms
 * text starts a background load that posts its result.
 */
package family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.terms.SpannedMovementMethodModel
import family.kin.kin_app.domain.validation.emailpassword.EmailValidator
import family.kin.kin_app.domain.validation.emailpassword.PasswordValidator
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.landing.GetSignUpTermsOfServiceAndPrivacyPolicyTextUsecase
import family.kin.kin_app.util.DispatchersProvider

class InputEmailPasswordSignUpFragmentViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val dispatchersProvider: DispatchersProvider,
  private val emailValidator: EmailValidator,
  private val passwordValidator: PasswordValidator,
  private val getSignUpTermsOfServiceAndPrivacyPolicyTextUsecase: GetSignUpTermsOfServiceAndPrivacyPolicyTextUsecase,
) : ViewModel() {

  /**
   * Exposed only through buttonIsEnabledLiveData, whose getter seeds false so observers get a
   * value before any typing.
   */
  private val _buttonIsEnabledLiveData = MutableLiveData<Boolean>()
  val buttonIsEnabledLiveData: LiveData<Boolean>
    get() {
      if (_buttonIsEnabledLiveData.value == null) {
        _buttonIsEnabledLiveData.value = false
      }
      return _buttonIsEnabledLiveData
    }

  private val _termsAndConditionsTextLiveData =
    MutableLiveData<SpannedMovementMethodModel>()
  val termsAndConditionsTextLiveData: LiveData<SpannedMovementMethodModel>
    get() {
      if (_termsAndConditionsTextLiveData.value == null) {
        // Starts the load whenever the value is still null at read time; once the posted model has
        // arrived, later reads return it without loading again.
        getTermsAndConditionsText()
      }
      return _termsAndConditionsTextLiveData
    }

  var email: String = ""
    set(value) {
      val email = value.trim()
      validate(email, password)
      field = email
    }

  var password: String = ""
    set(value) {
      val password = value.trim()
      validate(email, password)
      field = password
    }

  /**
   * Email is checked before password. A Failure from either one sets false and returns early, and
   * only when neither fails does the button turn true. It uses setValue, so callers must be on the
   * main thread.
   */
  fun validate(email: String, password: String) {
    if (emailValidator.validate(email) is Resource.Failure) {
      _buttonIsEnabledLiveData.value = false
      return
    }

    if (passwordValidator.validate(password) is Resource.Failure) {
      _buttonIsEnabledLiveData.value = false
      return
    }

    _buttonIsEnabledLiveData.value = true
  }

  private fun getTermsAndConditionsText() {
    invokeHandlingError(dispatchersProvider.io) {
      val model = getSignUpTermsOfServiceAndPrivacyPolicyTextUsecase()
      // postValue is needed because this block runs on the io dispatcher, off the main thread.
      _termsAndConditionsTextLiveData.postValue(model)
    }
  }
}
