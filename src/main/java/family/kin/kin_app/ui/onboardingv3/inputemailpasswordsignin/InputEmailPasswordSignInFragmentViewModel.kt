/*
 * Tracks the email and password typed on a sign-in screen, trimming each and checking both against
 * their validators so that a LiveData flag says whether the sign-in button can be enabled. The
 * terms and privacy text is loaded lazily on the IO dispatcher the first time its LiveData is
 * read, then posted for the view to observe.
 */
package family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import family.kin.kin_app.domain.terms.SpannedMovementMethodModel
import family.kin.kin_app.domain.validation.emailpassword.EmailValidator
import family.kin.kin_app.domain.validation.emailpassword.PasswordValidator
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.landing.GetSignInTermsOfServiceAndPrivacyPolicyTextUsecase
import family.kin.kin_app.util.DispatchersProvider

class InputEmailPasswordSignInFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getSignInTermsOfServiceAndPrivacyPolicyTextUsecase: GetSignInTermsOfServiceAndPrivacyPolicyTextUsecase,
    private val emailValidator: EmailValidator,
    private val passwordValidator: PasswordValidator
) : ViewModel() {
    private val _buttonIsEnabledLiveData = MutableLiveData<Boolean>()
    private val _termsAndConditionsTextLiveData = MutableLiveData<SpannedMovementMethodModel>()

    var email: String = ""
        set(value) {
            val trimmed = value.trim()
            // Validation runs before the field is assigned, so it must receive the new trimmed
            // email explicitly alongside the stored password.
            validate(email = trimmed, password = password)
            field = trimmed
        }

    var password: String = ""
        set(value) {
            val trimmed = value.trim()
            // Mirrors the email setter: the new trimmed password is checked with the stored email
            // before it is saved.
            validate(email = email, password = trimmed)
            field = trimmed
        }

    val buttonIsEnabledLiveData: LiveData<Boolean>
        get() {
            // Defaults to false on first read, so an observer sees a disabled button before any
            // input has been validated.
            if (_buttonIsEnabledLiveData.value == null) _buttonIsEnabledLiveData.value = false
            return _buttonIsEnabledLiveData
        }

    val termsAndConditionsTextLiveData: LiveData<SpannedMovementMethodModel>
        get() {
            // Starts the fetch only while no value is set, so reads after the text arrives reuse
            // it.
            if (_termsAndConditionsTextLiveData.value == null) getTermsAndConditionsText()
            return _termsAndConditionsTextLiveData
        }

    fun validate(
        email: String,
        password: String
    ) {
        // An email failure returns early, so the password validator is skipped; the button is
        // enabled only when both checks pass.
        if (emailValidator.validate(email = email) is Resource.Failure) {
            _buttonIsEnabledLiveData.value = false
            return
        }

        if (passwordValidator.validate(password = password) is Resource.Failure) {
            _buttonIsEnabledLiveData.value = false
            return
        }

        _buttonIsEnabledLiveData.value = true
    }

    private fun getTermsAndConditionsText() {
        invokeHandlingError(
            dispatchersProvider.io,
            {
                // postValue is used because this block runs on the IO dispatcher, off the main
                // thread.
                _termsAndConditionsTextLiveData.postValue(
                    getSignInTermsOfServiceAndPrivacyPolicyTextUsecase.invoke()
                )
            }
        )
    }
}
