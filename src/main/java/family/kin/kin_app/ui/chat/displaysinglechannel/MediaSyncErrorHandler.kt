/*
 * Posts each mapped media-sync error to the view model's event LiveData as an ErrorEvent wrapped
 * in Event, using postValue so it can run off the main thread.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.util.Event

class MediaSyncErrorHandler(private val viewModel: DisplaySingleChannelFragmentViewModel) :
    (ErrorDomainModel) -> Unit {
    override fun invoke(value: ErrorDomainModel) {
        viewModel._eventModelLiveData.postValue(
            Event(DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent(value))
        )
    }

}
