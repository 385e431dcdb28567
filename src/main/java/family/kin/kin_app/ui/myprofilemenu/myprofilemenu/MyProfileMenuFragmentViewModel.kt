/*
 * Backs the profile menu screen. The first read of uiModelLiveData starts a load that posts the
 * database model and then the server model, both through updateUi, which also turns failed results
 * into one-shot error events. At construction the view model registers with two change replays;
 * their callbacks reload from the database only, and onCleared unregisters both. Exceptions thrown
 * while loading are printed and then mapped into the same error event stream.
 */
package family.kin.kin_app.ui.myprofilemenu.myprofilemenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.profile.profilemenu.UiProfileMenuModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.extensions.invokeHandlingError
import family.kin.kin_app.states.Resource
import family.kin.kin_app.sync.UserAndFamilyChangeReplay
import family.kin.kin_app.sync.UserChangeReplay
import family.kin.kin_app.usecase.profilemenu.GetProfileMenuDisplayDataUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event

class MyProfileMenuFragmentViewModel(
    internal val getProfileMenuDisplayDataUsecase: GetProfileMenuDisplayDataUsecase,
    private val dispatchersProvider: DispatchersProvider,
    private val userChangeReplay: UserChangeReplay,
    private val userAndFamilyChangeReplay: UserAndFamilyChangeReplay,
    private val errorMapper: ErrorMapper
) : ViewModel(),
        UserChangeReplay.OnUserEventListener,
        UserAndFamilyChangeReplay.OnUserAndFamilyEventListener
{

    sealed class EventModel {
        class ErrorEvent(val errorDomainModel: ErrorDomainModel): EventModel()
    }

    private val _uiModelLiveData = MutableLiveData<UiProfileMenuModel>()
    val uiModelLiveData: LiveData<UiProfileMenuModel>
        get() {
            // A load starts only while nothing has been posted. postValue delivers later on the
            // main thread, so reads made before that can start another load.
            if (_uiModelLiveData.value == null) {
                getMenuDataInit()
            }
            return _uiModelLiveData
        }

    internal val _eventModelLiveData = MutableLiveData<Event<EventModel>>()
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    // Runs for exceptions thrown by a load block. Failures returned as a Resource go through
    // updateUi instead.
    private val onErrorBlock: (Throwable) -> Unit = { e ->
        e.printStackTrace()
        errorMapper.map(e) { model ->
            _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(model)))
        }
    }

    init {
        userChangeReplay.putListener(this)
        userAndFamilyChangeReplay.putListener(this)
    }

    // A Failure becomes an error event and a Success posts its data. The data is asserted
    // non-null, so a Success without data throws. Any other Resource type changes nothing.
    private suspend fun updateUi(function: suspend () -> Resource<UiProfileMenuModel>) {
        function()
            .let { resource ->
                if (resource is Resource.Failure) {
                    errorMapper.map(resource) { model ->
                        _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(model)))
                    }
                }

                if (resource is Resource.Success) {
                    val data = resource.data!!
                    _uiModelLiveData.postValue(data)
                }
            }
    }

    private fun getMenuDataInit() {
        invokeHandlingError(dispatchersProvider.io, {
            // The database is read first so stored data appears before the server answers, and the
            // server result then replaces it. If the first call throws, the second does not run.
            updateUi { getProfileMenuDisplayDataUsecase.invokeDb() }
            updateUi { getProfileMenuDisplayDataUsecase.invokeServer() }
        }, onErrorBlock)
    }

    private fun updateUiWithNewUserFromReplay() {
        invokeHandlingError(dispatchersProvider.io, {
            // A replay event only re-reads the database and never calls the server.
            updateUi { getProfileMenuDisplayDataUsecase.invokeDb() }
        }, onErrorBlock)
    }

    // region user change replay listener methods

    override fun userChangeReplayOnUserEvent(response: UserChangeReplay.EditResponse) {
        updateUiWithNewUserFromReplay()
    }

    override fun onUserAndFamilyChangeAndAlreadyInDatabase(model: UserAndFamilyChangeReplay.EmissionModel) {
        updateUiWithNewUserFromReplay()
    }

    // endregion

    override fun onCleared() {
        super.onCleared()
        // Removing both listeners stops the replays from calling, or holding a reference to, a
        // view model that has been cleared.
        userChangeReplay.removeListener(this)
        userAndFamilyChangeReplay.removeListener(this)
    }
}
