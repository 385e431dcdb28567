/*
 * Holds search filter selections and a server count result as LiveData, and runs one debounced
 * search action. startSearch records the time and stores the action, then runChecks hands
 * invokeHandlingError a block, with the io dispatcher, that waits until MAX_DELAY passes after the
 * latest recorded time. The block then shows progress, pauses 500 ms, runs the stored action,
 * hides progress and resets. While a block is waiting, further startSearch calls only push back
 * the deadline and replace the action.
 */
package family.kin.kin_app.ui.search

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import family.kin.kin_app.data.repository.LegacyRepository
import family.kin.kin_app.data.repository.TokenRepository
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.models.SearchServerRequestModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.family.FamilyManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewModel(
    private val dispatchersProvider: DispatchersProvider,
    private val tokenRepository: TokenRepository,
    private val repository: LegacyRepository,
    val getCurrentUserUsecase: GetCurrentUserUsecase,
    val familyManager: FamilyManager
) : ViewModel() {

    /**
     * True while a block is waiting or running the action, so later calls do not start a second
     * one.
     */
    @Volatile
    private var isChecksRunning: Boolean = false

    /**
     * Set from elapsedRealtime, which wall-clock changes do not affect.
     */
    @Volatile
    private var startSearchTimeMillis: Long = 0

    private val _progressIsDisplayedLiveData = MutableLiveData<Boolean>()

    val progressIsDisplayedLiveData: LiveData<Boolean>
        get() = _progressIsDisplayedLiveData

    val selectedMembers = MutableLiveData<List<MemberMobileModel>>()
    val selectedDecade = MutableLiveData<String>()
    val selectedYear = MutableLiveData<String>()
    val selectedMonth = MutableLiveData<String>()

    val searchCountResponse = MutableLiveData<Resource<Int>>()

    private val MAX_DELAY = 2000L

    /**
     * The latest action given to startSearch. It is reset to a no-op after running so it cannot
     * run twice.
     */
    private var action = {}

    fun setSelectedMembers(list: List<MemberMobileModel>) {
        selectedMembers.value = list
    }

    fun clearSelectedMembers() {
        selectedMembers.value = listOf()
    }

    fun clearDateFilters() {
        selectedDecade.value = ""
        selectedYear.value = ""
        selectedMonth.value = ""
    }

    fun searchCount(searchServerRequestModel: SearchServerRequestModel) {
        viewModelScope.launch {
            // Each call launches its own coroutine, and its result replaces the previous value.
            searchCountResponse.value = repository.searchCount(
                tokenRepository.getBearerToken(),
                searchServerRequestModel
            )
        }
    }

    fun startSearch(action: () -> Unit) {
        // Example: calls at 1000 and 1800 ms make the loop exit after 3800, and the action runs
        // about 500 ms later.
        startSearchTimeMillis = SystemClock.elapsedRealtime()
        this.action = action
        runChecks()
    }

    @Synchronized
    private fun runChecks() {
        invokeHandlingError(dispatchersProvider.io) {
            // A repeat call ends here, and the waiting block reads the updated deadline and
            // action.
            if (isChecksRunning) return@invokeHandlingError
            isChecksRunning = true
            // Spin until MAX_DELAY has passed since the latest startSearch call
            while (SystemClock.elapsedRealtime() <= startSearchTimeMillis + MAX_DELAY) {
            }
            // postValue is used because this block may run off the main thread.
            _progressIsDisplayedLiveData.postValue(true)
            delay(500L)
            action()
            _progressIsDisplayedLiveData.postValue(false)
            isChecksRunning = false
            action = {}
        }
    }
}
