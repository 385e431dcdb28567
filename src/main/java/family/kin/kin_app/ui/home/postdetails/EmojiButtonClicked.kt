/*
 * Posts an emoji-button event wrapped in an Event. It carries the current post, the post's current
 * reaction mapped through KinEmojiType.from, and the given coordinate pair, passed on unchanged.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.ui.common.generic.PostEventModel
import family.kin.kin_app.util.Event
import kotlin.Pair

internal fun PostDetailsFragmentViewModel.emojiButtonClicked(xyPair: Pair<Int, Int>) {
    val postModel = dataContainer.currentPost
    val currentKinEmojiType = KinEmojiType.from(postModel.reactionModel.currentReactionOrNull)

    PostEventModel.OnEmojiButtonClicked(postMobileModel = postModel, currentlySelectedEmojiOrNull = currentKinEmojiType, xyPair = xyPair)
        .run {
            _postEventModelLiveData.postValue(Event(this))
        }

}
