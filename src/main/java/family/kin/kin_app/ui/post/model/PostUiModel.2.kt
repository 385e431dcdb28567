package family.kin.kin_app.ui.post.model

import family.kin.kin_app.ApplicationProvider
import family.kin.kin_app.R
import family.kin.kin_app.extensions.toDD_MMMM_YYYYFormat
import family.kin.kin_app.extensions.toDate
import family.kin.kin_app.extensions.toHH_mmFormat
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.datetime.DateFormatProvider

/**
 * Builds the UI model for one post. selectedMediaPosition goes both to the media group and to the
 * model itself.
 */
fun PostMobileModel.toPostUiModel(
    currentUserId: String,
    familyMembers: List<MemberMobileModel>,
    selectedMediaPosition: Int,
    stringManager: StringManager
): PostUiModel {
    // Resolves tagged users against the family members, skipping tags without a member id
    fun getTags(
        model: PostMobileModel,
        manager: StringManager,
        list: List<MemberMobileModel>
    ): List<PostUiModel.Tag> {
        // Tags whose member id matches no family member are also dropped, so there can be fewer
        // tags than taggedUsers. Tagged order is kept.
        val taggedUsers =
            model.taggedUsers.filter { item -> item.memberId != null }.mapNotNull { item ->
                list.find { it.memberId == item.memberId }
            }

        return taggedUsers.map { PostUiModel.Tag.from(it, manager) }
    }

    // The scheduled-for text exists only for posts with a scheduledTime. It is resolved through
    // the application context, not stringManager.
    val futureModel = if (this.scheduledTime == null) null else {
        PostUiModel.FutureModel(
            ApplicationProvider.app.getString(
                R.string.future_posts_scheduled_for_text,
                this.scheduledTime.toDD_MMMM_YYYYFormat(),
                this.scheduledTime.toHH_mmFormat()
            )
        )
    }
    // With no owner, the name is built from the "unknown" and "member" strings rather than left
    // blank.
    return PostUiModel(
        id = this.id,
        curated = this.curated,
        isFromUser = this.isFromUser(currentUserId),
        isAlreadyReadByUser = this.isAlreadyReadByCurrentUser(currentUserId),
        ownerName = stringManager.format(
            R.string.firstname_lastname,
            this.owner?.firstName ?: stringManager.format(R.string.unknown),
            this.owner?.lastName ?: stringManager.format(R.string.member)
        ),
        profileImagePath = this.owner?.profileImage?.path,
        content = this.content,
        createdAt = this.createdAt,
        mediaGroup = PostUiModel.MediaGroup.from(this.media, selectedMediaPosition),
        tags = getTags(this@toPostUiModel, stringManager, familyMembers),
        isFuturePost = this.isFuturePost(),
        originCreatedAtAsDate = this.originCreatedAt.toDate(DateFormatProvider.provideUTCDateFormat()),
        readUsers = this.readUsers,
        postState = this.state,
        bottomBarDisplayModel = PostUiModel.getKinEmojiPostBottomBarViewModel(this),
        selectedMediaPosition = selectedMediaPosition,
        futureModel = futureModel
    )
}
