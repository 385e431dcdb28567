/*
 * Holds the dialog's current input and decides whether its positive button may be enabled. Each
 * assignment to inputText trims the text and validates it. Address validation is used for the keys
 * "lived_in" and "born_in", and general validation for any other key. The result is published
 * through textIsEnabledLiveData, and the Factory supplies the validator and a DTO that must not be
 * null.
 */
package family.kin.kin_app.ui.profile.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import family.kin.kin_app.domain.validation.userdata.BasicInputValidator
import family.kin.kin_app.states.Resource

class BasicInputTwoButtonsViewModel(
    private val basicInputValidator: BasicInputValidator,
    val initDTO: BasicInputTwoButtonsDialogFragment.InitDTO
) : ViewModel() {

    private val _textIsEnabledLiveData = MutableLiveData<Boolean>()
    val textIsEnabledLiveData: LiveData<Boolean>
        get() {
            // Falls back to false only when no validation has set a value yet.
            if (_textIsEnabledLiveData.value == null) {
                _textIsEnabledLiveData.value = false
            }
            return _textIsEnabledLiveData
        }

    var inputText: String = ""
        set(value) {
            // Trimmed before both validation and storage, so "  Rome " is checked and stored as
            // "Rome".
            val inputString = value.trim()
            validate(inputString)
            field = inputString
        }

    fun validate(inputString: String) {
        if (initDTO.key == "lived_in" ||
            initDTO.key == "born_in") {
            if (basicInputValidator.validateAddress(inputString) is Resource.Failure) {
                _textIsEnabledLiveData.value = false
                return
            }
        } else {
            if (basicInputValidator.validate(inputString) is Resource.Failure) {
                _textIsEnabledLiveData.value = false
                return
            }
        }

        // Reached only when the chosen validator did not return Resource.Failure; any other result
        // counts as valid.
        _textIsEnabledLiveData.value = true
    }

    class Factory(
        private val basicInputValidator: BasicInputValidator,
        val initDTO: BasicInputTwoButtonsDialogFragment.InitDTO?
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The view model needs a non-null DTO, so a missing one fails here. The cast is
            // unchecked because this factory builds this view model whatever class is requested.
            if (initDTO == null)
                throw IllegalArgumentException("InitDTO cannot be null")
            return (BasicInputTwoButtonsViewModel(
                basicInputValidator,
                initDTO
            ) as T)
        }
    }
}
