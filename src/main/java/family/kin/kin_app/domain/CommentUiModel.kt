/*
 * Builds the display state for one comment under a post and decides when two such states count as
 * equal. The companion create combines a comment, its parent post, the current user and the
 * family's member list with a StringManager to work out the author's name, picture and date text
 * and the post-level flags. Equality and hashing use the same data fields, so two instances built
 * separately from the same data compare equal even though each holds its own callback lambda.
 */
package family.kin.kin_app.domain

import android.os.Parcelable
import family.kin.kin_app.R
import family.kin.kin_app.responses.CommentMobileModel
import family.kin.kin_app.responses.FamilyMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.ServiceLocator
import family.kin.kin_app.util.StringManager
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentUiModel(
    val id: String,
    val content: String,
    val ownerProfilePicturePath: String?,
    val isBeingEdited: Boolean,
    val isParentPostAFuturePost: Boolean,
    val isCurrentUserTheOwnerOfParentPost: Boolean,
    val isPostAlreadyReadByTheUser: Boolean,
    val displayName: String,
    val displayDate: String,
    val onOverflowMenuClicked: (String) -> Unit
) : Parcelable {

    // The overflow menu callback is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        // The same reference returns true at once; null or any non-CommentUiModel returns false
        // before any field is read.
        if (other === this) return true
        if (other !is CommentUiModel) return false
        return other.id == id &&
            other.id == id &&
            other.content == content &&
            other.ownerProfilePicturePath == ownerProfilePicturePath &&
            other.isBeingEdited == isBeingEdited &&
            other.isParentPostAFuturePost == isParentPostAFuturePost &&
            other.isCurrentUserTheOwnerOfParentPost == isCurrentUserTheOwnerOfParentPost &&
            other.isPostAlreadyReadByTheUser == isPostAlreadyReadByTheUser &&
            other.displayName == displayName &&
            other.displayDate == displayDate
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, starting at 17 and multiplying by 31 per
        // field, so equal instances produce equal hashes.
        var result = 17
        result = 31 * result + id.hashCode()
        result = 31 * result + content.hashCode()
        // A null picture path contributes 0, which matches equals treating two null paths as
        // equal.
        result = 31 * result + (ownerProfilePicturePath?.hashCode() ?: 0)
        result = 31 * result + isBeingEdited.hashCode()
        result = 31 * result + isParentPostAFuturePost.hashCode()
        result = 31 * result + isCurrentUserTheOwnerOfParentPost.hashCode()
        result = 31 * result + isPostAlreadyReadByTheUser.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + displayDate.hashCode()
        return result
    }

    companion object {
        /**
         * Passing beingEditedCommentId marks only the comment with that id as being edited; at its
         * null default no comment is marked, because the ids passed in are non-null strings.
         */
        fun create(
            comment: CommentMobileModel,
            post: PostMobileModel,
            currentUser: UserMobileModel,
            familyMobileModel: FamilyMobileModel,
            stringManager: StringManager,
            onOverflowMenuClicked: (String) -> Unit,
            beingEditedCommentId: String? = null
        ): CommentUiModel {
            // The author is looked up among the family members by owner id; an owner id with no
            // matching member gives null here.
            val member = familyMobileModel.members.find { it.id == comment.ownerId }
            // With no matching member, the unknown and member strings fill the first and last name
            // slots of the firstname_lastname format, so a missing member still gets a name.
            val displayName = stringManager.format(
                R.string.firstname_lastname,
                member?.firstName ?: stringManager.format(R.string.unknown),
                member?.lastName ?: stringManager.format(R.string.member)
            )

            // Null comment content becomes an empty string, the date text uses the application
            // from ServiceLocator instead of a passed-in context, and the read and ownership flags
            // compare the parent post against currentUser.userId.
            return CommentUiModel(
                id = comment.id,
                content = comment.content ?: "",
                ownerProfilePicturePath = member?.profileImage?.path,
                displayName = displayName,
                isBeingEdited = comment.id == beingEditedCommentId,
                isParentPostAFuturePost = post.isFuturePost(),
                isCurrentUserTheOwnerOfParentPost = post.ownerId == currentUser.userId,
                isPostAlreadyReadByTheUser = post.isAlreadyReadByCurrentUser(currentUser.userId),
                displayDate = Common.getLastUpdatedText(ServiceLocator.application, comment.createdAt),
                onOverflowMenuClicked = onOverflowMenuClicked
            )
        }
    }
}
