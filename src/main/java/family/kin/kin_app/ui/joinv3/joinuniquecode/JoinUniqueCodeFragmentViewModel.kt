/*
 * Holds the typed code and derives whether the join button is enabled. Each assignment to
 * uniqueCode re-evaluates that state.
 */
package family.kin.kin_app.ui.joinv3.joinuniquecode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class JoinUniqueCodeFragmentViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    var uniqueCode: String = ""
        set(value) {
            field = value
            // For example, "ABCD1234" (8 chars) posts true, while 7 or 9 characters post false.
            updateButtonState(value)
        }

    private val _buttonIsEnabledLiveData = MutableLiveData<Boolean>()
    val buttonIsEnabledLiveData: LiveData<Boolean>
        get() {
            if (_buttonIsEnabledLiveData.value == null) {
                // Seeded lazily on first read, so observers get false instead of no value.
                _buttonIsEnabledLiveData.value = false
            }
            return _buttonIsEnabledLiveData
        }

    private fun updateButtonState(uniqueCode: String) {
        val buttonIsEnabled = uniqueCode.length == 8
        // postValue delivers the update on the main thread later rather than immediately.
        _buttonIsEnabledLiveData.postValue(buttonIsEnabled)
    }

}
