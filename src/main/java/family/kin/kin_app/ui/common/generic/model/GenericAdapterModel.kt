/*
 * Defines the row models of a list, where each subclass of the sealed class pairs the data it
 * shows with click callbacks and reports one view type constant from the companion. Equality is
 * written by hand per row. Post, Member, YoungMember and Comment compare only their data model.
 * MembersHeader, InviteToKin, CreateFirstPost and FuturePostReadModel also compare their function
 * values. Every LoadMoreComments equals every other. MemberNoPostsToDisplay keeps data-class
 * equality, and EmptySpace is a singleton.
 */
package family.kin.kin_app.ui.common.generic.model

import family.kin.kin_app.domain.CommentUiModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.ui.common.generic.viewholder.GenericMembersHeaderViewHolder
import family.kin.kin_app.ui.post.model.PostUiModel

sealed class GenericAdapterModel {

    /**
     * The constants are distinct values from 0 to 9, one per subclass, so a view type maps back to
     * exactly one row kind.
     */
    companion object {
        const val VIEW_TYPE_POST = 0
        const val VIEW_TYPE_MEMBERS_HEADER = 1
        const val VIEW_TYPE_MEMBER = 2
        const val VIEW_TYPE_MEMBER_YOUNG = 3
        const val VIEW_TYPE_MEMBER_NO_POSTS_TO_DISPLAY = 4
        const val VIEW_TYPE_POST_INVITE_TO_KIN = 5
        const val VIEW_TYPE_POST_CREATE_POST = 6
        const val VIEW_TYPE_COMMENT = 7
        const val VIEW_TYPE_LOAD_MORE_COMMENTS = 8
        const val VIEW_TYPE_EMPTY_SPACE_PLACEHOLDER = 9
    }

    /**
     * Each subclass fixes this to its own constant at construction, and none of the equals
     * overrides compare it.
     */
    abstract val viewType: Int

    class Post(
        val postUiModel: PostUiModel,
        val onPostClicked: (String) -> Unit,
        val onOverflowButtonClicked: (String) -> Unit,
        val onCommentsClicked: (String) -> Unit,
        val onEmojiButtonClicked: (String, Pair<Int, Int>) -> Unit,
        val onNextEmojiButtonClicked: (String) -> Unit,
        val onMediaItemClicked: (String, String) -> Unit,
        val onTagClicked: (String) -> Unit,
        val onNewMediaItemSelected: (String, Int) -> Unit,
        val futurePostReadModel: FuturePostReadModel?
    ): GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_POST

        /**
         * Returns true when no FuturePostReadModel was supplied and false whenever one is present.
         */
        fun isFuturePostRead(): Boolean = futurePostReadModel == null

        // Posts are considered equal when their underlying UI model is equal; callbacks are ignored.
        override fun equals(other: Any?): Boolean {
            // futurePostReadModel is ignored too, so a Post with a reveal model equals a Post
            // without one if their postUiModel values match.
            return if (other !is Post) false else other.postUiModel == postUiModel
        }

        /**
         * Uses only postUiModel, matching equals; for example, a postUiModel hash of 5 gives 31 *
         * 17 + 5 = 532.
         */
        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + postUiModel.hashCode()
            return result
        }

        /**
         * The overrides repeat what the data class would generate: two instances are equal only
         * when their callbacks compare equal, which for lambdas generally means the same function
         * object.
         */
        data class FuturePostReadModel(
            val onRevealFPButtonClicked: (String) -> Unit
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FuturePostReadModel) return false

                if (onRevealFPButtonClicked != other.onRevealFPButtonClicked) return false

                return true
            }

            override fun hashCode(): Int {
                return onRevealFPButtonClicked.hashCode()
            }
        }
    }

    /**
     * Two headers match only with equal member lists and an equal onMemberClicked, so passing a
     * newly created lambda makes an otherwise identical header unequal.
     */
    data class MembersHeader(
        val members: List<GenericMembersHeaderViewHolder.UiModel>,
        val onMemberClicked: (String) -> Unit
    ): GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_MEMBERS_HEADER

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MembersHeader) return false

            if (members != other.members) return false
            if (onMemberClicked != other.onMemberClicked) return false

            return true
        }

        override fun hashCode(): Int {
            var result = members.hashCode()
            result = 31 * result + onMemberClicked.hashCode()
            return result
        }

    }

    /**
     * The admin flag, the display name and all four callbacks are left out of equals and hashCode,
     * so changing only those still yields an equal Member.
     */
    data class Member(
        val memberMobileModel: MemberMobileModel,
        val isCurrentUserAdminOfCurrentFamily: Boolean,
        val memberDisplayName: String,
        val onSendFutureMessageClicked: () -> Unit,
        val onAddDOBClicked: () -> Unit,
        val onEditProfileClicked: () -> Unit,
        val onBlockUserClicked: () -> Unit
    ): GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_MEMBER

        override fun equals(other: Any?): Boolean {
            return if (other !is Member) false else other.memberMobileModel == memberMobileModel
        }

        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + memberMobileModel.hashCode()
            return result
        }
    }

    /**
     * As with Member, only memberMobileModel counts; the age flag, age, date-of-birth and invite
     * texts and the callbacks never affect equality or the hash.
     */
    data class YoungMember(
        val memberMobileModel: MemberMobileModel,
        val isCurrentUserAdminOfCurrentFamily: Boolean,
        val memberDisplayName: String,
        val isAtLeast13OrUnknownAge: Boolean,
        val memberAgeToDisplay: String,
        val memberDateOfBirthToDisplay: String?,
        val canBeInvitedTextToDisplay: String?,
        val onSendFutureMessageClicked: () -> Unit,
        val onAddDOBClicked: () -> Unit,
        val onEditProfileClicked: () -> Unit,
        val onConvertAccountClicked: () -> Unit
    ): GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_MEMBER_YOUNG

        override fun equals(other: Any?): Boolean {
            return if (other !is YoungMember) false else other.memberMobileModel == memberMobileModel
        }

        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + memberMobileModel.hashCode()
            return result
        }
    }

    /**
     * No override here, so the generated equals and hashCode compare textToDisplay alone.
     */
    data class MemberNoPostsToDisplay(
        val textToDisplay: String
    ): GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_MEMBER_NO_POSTS_TO_DISPLAY
    }

    data class InviteToKin(
        val textToDisplay: String,
        val onButtonClicked: () -> Unit
    ): GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_POST_INVITE_TO_KIN

        /**
         * Both the text and the callback must match; the same text with a different lambda
         * instance is unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InviteToKin) return false

            if (textToDisplay != other.textToDisplay) return false
            if (onButtonClicked != other.onButtonClicked) return false

            return true
        }

        override fun hashCode(): Int {
            var result = textToDisplay.hashCode()
            result = 31 * result + onButtonClicked.hashCode()
            return result
        }
    }

    data class CreateFirstPost(
        val onButtonClicked: () -> Unit
    ): GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_POST_CREATE_POST

        /**
         * With no data besides the callback, equality depends entirely on onButtonClicked
         * comparing equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateFirstPost) return false

            if (onButtonClicked != other.onButtonClicked) return false

            return true
        }

        override fun hashCode(): Int {
            return onButtonClicked.hashCode()
        }
    }

    data class Comment(
        val comment: CommentUiModel,
        val onOverflowIconClicked: (String) -> Unit
    ): GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_COMMENT

        override fun equals(other: Any?): Boolean {
            // onOverflowIconClicked is ignored, so comments with equal CommentUiModel values match
            // whatever callback they carry.
            return if (other !is Comment) false else other.comment == comment
        }

        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + comment.hashCode()
            return result
        }
    }

    class LoadMoreComments(
        val onLoadMoreCommentsClicked: () -> Unit
    ): GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_LOAD_MORE_COMMENTS

        // All load-more items are interchangeable.
        override fun equals(other: Any?): Boolean {
            return if (other !is LoadMoreComments) false else true
        }

        /**
         * A constant hash keeps hashCode consistent with equals, which treats every
         * LoadMoreComments as equal regardless of its callback.
         */
        override fun hashCode(): Int {
            return 17
        }
    }

    /**
     * Being an object, every use is the same instance, so its equality is identity and it carries
     * no data or callbacks.
     */
    object EmptySpace: GenericAdapterModel() {
        override val viewType: Int = VIEW_TYPE_EMPTY_SPACE_PLACEHOLDER
    }
}
