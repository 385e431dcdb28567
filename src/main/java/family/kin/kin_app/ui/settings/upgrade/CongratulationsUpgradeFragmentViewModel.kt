/*
 * Builds the congratulations message shown after a plan upgrade and controls when the screen's
 * back button appears. Reading either public LiveData for the first time starts one background
 * load: it fetches the current user, formats a greeting from the user's first name and the plan
 * name in initDTO, and posts it as a DataModel along with the deferred subscription start date.
 * Two seconds later it posts true to the back-button flag. The toolbar model comes separately from
 * uiBarsModelFactory, using the injected key.
 */
package family.kin.kin_app.ui.settings.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.R
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.extensions.startsWithAnyChar
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.usecase.user.GetCurrentUserUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.android.StringResourcesProvider
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import family.kin.kin_app.util.toolbar.CoreBarsModel
import kotlinx.coroutines.delay

class CongratulationsUpgradeFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatchersProvider: DispatchersProvider,
    private val getCurrentUserUsecase: GetCurrentUserUsecase,
    private val stringResourcesProvider: StringResourcesProvider,
    private val initDTO: CongratulationsUpgradeFragment.InitDTO,
    private val uiBarsModelFactory: UiBarsModelFactory,
    private val uiBarsModelFactoryKey: String
) : ViewModel() {

    private val _dataModelLiveData = MutableLiveData<DataModel>()
    private val _isBackButtonDisplayed = MutableLiveData<Boolean>()
    /**
     * Both getters can trigger the load, so this flag lets only the first call start it; it is
     * never reset, so this class does not retry a load that fails.
     */
    private var isUiModelLoadStarted = false


    /**
     * The load starts lazily when a UI first reads this property, not when the view model is
     * constructed.
     */
    val dataModelLiveData: LiveData<DataModel>
        get() {
            if (_dataModelLiveData.value == null) {
                getUiModel()
            }
            return _dataModelLiveData
        }

    val isBackButtonDisplayed: LiveData<Boolean>
        get() {
            if (_isBackButtonDisplayed.value == null) {
                getUiModel()
            }
            return _isBackButtonDisplayed
        }

    private fun getUiModel() {
        if (isUiModelLoadStarted) return
        isUiModelLoadStarted = true
        // The work runs through invokeHandlingError on the IO dispatcher, so results are sent with
        // postValue, which is allowed from a background thread.
        invokeHandlingError(dispatchersProvider.io, {
            val currentUser = getCurrentUserUsecase()
            val text = getCongratsText(currentUser, initDTO.planName)
            _dataModelLiveData.postValue(
                DataModel(
                    displayedText = text,
                    deferredSubscriptionDateTime = initDTO.deferredSubscriptionStartDate
                )
            )
            // The back button flag is posted two seconds after the text, so the message is shown
            // for that long before the user can leave.
            delay(2_000)
            _isBackButtonDisplayed.postValue(true)
        })
    }

    private fun getCongratsText(currentUser: UserMobileModel, planName: String): String {
        // Vowel-initial plan names such as "Elite" use the vowel-specific string resource, and
        // names such as "Plus" use the other one. Both formats receive the first name, then the
        // plan name.
        return if (planName.startsWithAnyChar("aeiouAEIOU")) {
            String.format(
                stringResourcesProvider.provideString(R.string.congratulation_new_subscription_plan_starts_with_vocal_text),
                currentUser.firstName,
                planName
            )
        } else {
            String.format(
                stringResourcesProvider.provideString(R.string.congratulation_new_subscription_text),
                currentUser.firstName,
                planName
            )
        }
    }

    /**
     * A null second argument goes to the factory along with the injected key.
     */
    fun getUiBarsModel(): CoreBarsModel.UiBarsModel {
        return uiBarsModelFactory.create(uiBarsModelFactoryKey, null)
    }

    /**
     * The deferred start date is null when initDTO has none.
     */
    data class DataModel(
        val displayedText: String,
        val deferredSubscriptionDateTime: ParcelableLocalDateTime?
    )

}
