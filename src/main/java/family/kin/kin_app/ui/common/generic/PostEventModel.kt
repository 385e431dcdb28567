/*
 * Defines the sealed set of post interaction events. Some cases carry the whole PostMobileModel,
 * and others carry only a postId with extra flags or media. Because the class is sealed, a when
 * over these cases can be exhaustive.
 */
package family.kin.kin_app.ui.common.generic

import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.MediaMobileModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel

sealed class PostEventModel{

    class OnPostClicked(val postMobileModel: PostMobileModel): PostEventModel()
    /**
     * Carries ownership and admin flags plus fragmentTag instead of the full post, so the receiver
     * works from the id alone.
     */
    class OnOverflowButtonClicked(val postId: String,
                                  val isOwnerOfPost: Boolean,
                                  val isAdminOfFamily: Boolean,
                                  val fragmentTag: String): PostEventModel()
    class OnCommentsClicked(val postMobileModel: PostMobileModel): PostEventModel()
    /**
     * Nothing here checks that startingPosition lies within mediaList's indices, so the receiver
     * must handle an empty list or an out-of-range index.
     */
    class OnMediaItemClicked(val startingPosition: Int, val mediaList: List<MediaMobileModel>): PostEventModel()
    class OnTagCurrentUserClicked(val currentUser: UserMobileModel): PostEventModel()
    class OnTagFamilyMemberClicked(val memberMobileModel: MemberMobileModel): PostEventModel()
    /**
     * currentlySelectedEmojiOrNull is nullable, and xyPair holds two Ints alongside the full post.
     */
    class OnEmojiButtonClicked(val postMobileModel: PostMobileModel,
                               val currentlySelectedEmojiOrNull: KinEmojiType?,
                               val xyPair: Pair<Int, Int>): PostEventModel()
    class OnNextEmojiButtonClicked(val postId: String): PostEventModel()
}
