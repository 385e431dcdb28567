/*
 * Turns picked media URIs into chat media models and reports the outcome through the view model's
 * event LiveData. run() asks the view model's factory for one model per URI and splits the
 * responses into successes and failures. It then posts either a single error event, or the
 * successful models plus an optional failure toast.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.net.Uri
import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.domain.chat.MediaCaptionModel
import family.kin.kin_app.extensions.showToastBackgroundThread
import family.kin.kin_app.util.Event

private class OnUrisReadyAction(
    private val uris: List<Uri>,
    private val viewModel: DisplaySingleChannelFragmentViewModel
) {

    fun run() {
        // At most nine media items are imported
        val results = uris.filterNotNull().take(3 * 3).map {
            viewModel.mediaCaptionModelFactory.create(it)
        }

        val successes =
            results.filterIsInstance(MediaCaptionModel.Factory.Response.Success::class.java)
        val failures =
            results.filterIsInstance(MediaCaptionModel.Factory.Response.Failure::class.java)

        // Compared with the number of items actually processed, after the null filter and the nine-item cut.
        if (failures.size == results.size) {
            // The mime-type message is used only when exactly one item was processed and it failed
            // for that reason. An empty URI list also reaches this all-failed branch, since 0
            // equals 0, and gets the generic error.
            if (results.size == 1 &&
                failures.size == 1 &&
                failures.first().error == MediaCaptionModel.Factory.Response.Failure.Error.MimeTypeNotSupported
            ) {
                viewModel._eventModelLiveData.postValue(
                    Event(
                        DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent(
                            ErrorDomainModel.ERROR_IMPORTING_MEDIA_MIME_TYPE
                        )
                    )
                )
            } else {
                viewModel._eventModelLiveData.postValue(
                    Event(
                        DisplaySingleChannelFragmentViewModel.EventModel.ErrorEvent(
                            ErrorDomainModel.ERROR_IMPORTING_MEDIA
                        )
                    )
                )
            }
        } else {
            // Reached when at least one item succeeded: for example, three URIs with one failure
            // may show a toast here and pass two models in the event below.
            val addMediaMessageError =
                DisplaySingleChannelFragmentViewModel.AddMediaMessageErrorBuilder(
                    uris.size,
                    failures.map { it.error },
                    viewModel.stringManager,
                    viewModel.stringPluralsResourcesProvider
                ).buildErrorMessageOrNull()

            addMediaMessageError?.apply {
                viewModel.app.showToastBackgroundThread(this)
            }

            // postValue lets run() be called from a background thread.
            viewModel._eventModelLiveData.postValue(
                Event(
                    DisplaySingleChannelFragmentViewModel.EventModel.OnManageMediaDataReady(
                        viewModel.channelUrl,
                        successes.map { it.mediaCaptionModel }
                    )
                )
            )
        }
    }
}
