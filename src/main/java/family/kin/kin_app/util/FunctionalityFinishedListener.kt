/*
 * Callback contract reporting that a flow has finished, with a sealed model naming the case; only
 * MultipleMediaEditStandard carries data, the edited post.
 */
package family.kin.kin_app.util

import family.kin.kin_app.responses.PostMobileModel

interface FunctionalityFinishedListener {
  fun onFunctionalityFinished(model: FunctionalityFinishedModel)

  sealed class FunctionalityFinishedModel {
    object MemberPostDetailsFunctionalityFragment : FunctionalityFinishedModel()
    object DismissOnRecovery : FunctionalityFinishedModel()
    class MultipleMediaEditStandard(val editedPostMobileModel: PostMobileModel) :
        FunctionalityFinishedModel()
  }
}
