/*
 * Turns a unique invite code into a share intent for InviteV3Activity. prepareIntent runs
 * GetShareUniqueCodeIntentUsecase synchronously and posts the result, wrapped in Event, to a
 * LiveData that the activity observes. EventModel lists the two outcomes the activity handles.
 */
package family.kin.kin_app.ui.invitev3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.usecase.GetShareUniqueCodeIntentUsecase
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.android.KinIntentWrapper

class InviteV3ActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getShareUniqueCodeIntentUsecase: GetShareUniqueCodeIntentUsecase,
) : ViewModel() {

    private val _eventModelLiveData = MutableLiveData<Event<EventModel>>()

    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData

    fun prepareIntent(uniqueCode: String) {
        val kinIntentWrapper = getShareUniqueCodeIntentUsecase(uniqueCode)
        // postValue hands the value to the main thread, and if it is called twice before that
        // happens, only the later event is delivered.
        _eventModelLiveData.postValue(
            Event(
                EventModel.OnIntentDataReady(
                    kinIntentWrapper,
                ),
            ),
        )
    }

    sealed class EventModel {

        class OnIntentDataReady(
            val kinIntentWrapper: KinIntentWrapper,
        ) : EventModel()

        class ErrorEvent(
            val errorDomainModel: ErrorDomainModel,
        ) : EventModel()

    }

}
