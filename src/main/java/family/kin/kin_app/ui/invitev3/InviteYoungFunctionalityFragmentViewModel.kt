/*
 * Turns a unique code into a share intent for a young member's invitation and reports the outcome
 * as one-shot events. The member id and name come in as constructor values for the fragment to
 * read. Intent results and mapped errors both travel through a single LiveData of Event-wrapped
 * EventModel values.
 */
package family.kin.kin_app.ui.invitev3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.usecase.GetShareUniqueCodeIntentUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.Event
import family.kin.kin_app.util.android.KinIntentWrapper

class InviteYoungFunctionalityFragmentViewModel(
        private val savedStateHandle: SavedStateHandle,
        private val dispatchersProvider: DispatchersProvider,
        private val getShareUniqueCodeIntentUsecase: GetShareUniqueCodeIntentUsecase,
        private val errorMapper: ErrorMapper,
        val memberId: String,
        val memberName: String
) : ViewModel() {

    // data
    private val _eventModelLiveData: MutableLiveData<Event<EventModel>> = MutableLiveData()
    /**
     * Observers get a read-only view, and only this class can post to the backing MutableLiveData.
     */
    val eventModelLiveData: LiveData<Event<EventModel>>
        get() = _eventModelLiveData
    /**
     * The Throwable is handed to ErrorMapper, and the domain model it yields is posted as an
     * ErrorEvent.
     */
    val onErrorBlock: (Throwable) -> Unit = { error ->
        errorMapper.map(error) { errorDomainModel -> _eventModelLiveData.postValue(Event(EventModel.ErrorEvent(errorDomainModel))) }
    }

    /**
     * The use case is invoked synchronously. postValue delivers the result on the main thread, and
     * if several posts land before it runs, only the last is delivered.
     */
    fun prepareIntent(uniqueCode: String) {
        getShareUniqueCodeIntentUsecase.invoke(
                uniqueCode
        ).let { intentWrapper ->
            _eventModelLiveData.postValue(Event(EventModel.OnIntentDataReady(intentWrapper)))
        }
    }

    // domain models and utilities
    sealed class EventModel {
        /**
         * Carries the intent wrapper whose intent the fragment passes to startActivity.
         */
        class OnIntentDataReady(val kinIntentWrapper: KinIntentWrapper): EventModel()
        class ErrorEvent(val errorDomainModel: ErrorDomainModel): EventModel()
    }
}
