/*
 * Builds the error callback for a failed undo, wrapping each domain error in an ErrorEvent for the
 * error LiveData.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.domain.ErrorDomainModel
import family.kin.kin_app.ui.common.generic.ErrorEventModel
import family.kin.kin_app.util.Event

internal fun PostDetailsFragmentViewModel.undoCommentDeletionErrorHandler(): (ErrorDomainModel) -> Unit = {
    _errorEventModelLiveData.postValue(
        Event(
            ErrorEventModel.ErrorEvent(it)
        )
    )
}
