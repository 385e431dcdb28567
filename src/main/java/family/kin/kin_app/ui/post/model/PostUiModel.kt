/*
 * Turns a server-side post into the immutable model the post screen renders. `toPostUiModel` pulls
 * everything the screen needs from a `PostMobileModel`. It matches tagged users against the family
 * members, maps media into `Video` or `Image` entries, builds the reaction/comment bottom bar, and
 * formats any scheduled time into display text. `PostUiModel`, `Tag` and `Media` replace generated
 * equality with hand-written `equals`/`hashCode` over chosen fields. That lets two models built
 * from the same post compare equal even when transient fields differ.
 */
package family.kin.kin_app.ui.post.model

import family.kin.kin_app.ApplicationProvider
import family.kin.kin_app.R
import family.kin.kin_app.data.database.model.ReadUserMobileModel
import family.kin.kin_app.extensions.toDD_MMMM_YYYYFormat
import family.kin.kin_app.extensions.toDate
import family.kin.kin_app.extensions.toHH_mmFormat
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kin_app.responses.MediaMobileModel
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.datetime.DateFormatProvider
import family.kin.kinuikit.customview.KinEmojiPostBottomBarView
import java.util.Date

/**
 * Equality leaves out `isFromUser`, `isAlreadyReadByUser` and `selectedMediaPosition`, so two
 * instances that differ only in those fields are equal. `hashCode` also leaves out `id`, which
 * keeps equal objects hashing equally.
 */
data class PostUiModel(
    val id: String,
    val curated: Boolean,
    val isFromUser: Boolean,
    val isAlreadyReadByUser: Boolean,
    val ownerName: String,
    val profileImagePath: String?,
    val content: String,
    val createdAt: Date?,
    val mediaGroup: MediaGroup,
    val tags: List<Tag>,
    val isFuturePost: Boolean,
    val originCreatedAtAsDate: Date?,
    val readUsers: List<ReadUserMobileModel>,
    val postState: PostMobileModel.State,
    val bottomBarDisplayModel: KinEmojiPostBottomBarView.DisplayModel,
    val selectedMediaPosition: Int,
    val futureModel: FutureModel?
) {
    companion object {
        /**
         * Builds the bottom bar in one of three ways. With no top reactions the emojis are
         * `Empty`. With a current-user reaction, that reaction fills slot one and is marked
         * selected. Otherwise the top reactions fill the slots in the order returned and none is
         * selected. The comment count is passed both as a number and as its string.
         */
        fun getKinEmojiPostBottomBarViewModel(postMobileModel: PostMobileModel): KinEmojiPostBottomBarView.DisplayModel {
            val topThreeReactions = postMobileModel.reactionModel.getTopThreeReactions()
            val bottomBarModel: KinEmojiPostBottomBarView.DisplayModel
            // An empty top-three list gives `Empty` even when the user has reacted.
            if (topThreeReactions.isEmpty()) {
                bottomBarModel = KinEmojiPostBottomBarView.DisplayModel(
                    commentCount = postMobileModel.commentCount,
                    commentCountToDisplay = postMobileModel.commentCount.toString(),
                    emojis = KinEmojiPostBottomBarView.DisplayModel.Emojis.Empty
                )
            } else {
                val hasCurrentReaction =
                    postMobileModel.reactionModel.currentReactionOrNull != null
                if (hasCurrentReaction) {
                    val currentReaction =
                        requireNotNull(postMobileModel.reactionModel.currentReactionOrNull)
                    // The reaction is non-null here, and KinEmojiType.from throws for a name it does
                    // not know, so requireNotNull never throws.
                    val currentReactionType: Int =
                        requireNotNull(KinEmojiType.from(postMobileModel.reactionModel.currentReactionOrNull)?.typeAsInt)
                    // The current user's reaction comes first; up to two others follow, sorted by type
                    val remainToShowReactions = topThreeReactions
                        .filter {
                            // Matching is by raw reaction name. If the user's reaction is not
                            // among the top three, nothing is removed and the first two entries
                            // are kept. For example, a top three of A, B, C with current reaction
                            // D gives D, then A and B.
                            it.reactionAsString != currentReaction
                        }
                        .take(2)
                    // Names that `KinEmojiType.from` cannot map are dropped, so slots two and
                    // three may be null. The sort puts the remaining slots in ascending type
                    // number, not in popularity order.
                    val orderedTypeAsIntList = remainToShowReactions
                        .mapNotNull { KinEmojiType.from(it.reactionAsString)?.typeAsInt }
                        .sorted()
                    bottomBarModel = KinEmojiPostBottomBarView.DisplayModel(
                        commentCount = postMobileModel.commentCount,
                        commentCountToDisplay = postMobileModel.commentCount.toString(),
                        emojis = KinEmojiPostBottomBarView.DisplayModel.Emojis.Filled(
                            countToDisplay = postMobileModel.reactionModel.totalCount.toString(),
                            isFirstSelected = true,
                            firstEmojiTypeAsInt = currentReactionType,
                            secondEmojiTypeAsInt = orderedTypeAsIntList.getOrNull(0),
                            thirdEmojiTypeAsInt = orderedTypeAsIntList.getOrNull(1),
                        )
                    )
                } else {
                    // Here the order from `getTopThreeReactions` is kept without sorting. If every
                    // name fails to map, the emojis fall back to `Empty`, so
                    // `orderedTypeAsIntList[0]` is reached only when the list is non-empty.
                    val orderedTypeAsIntList = topThreeReactions
                        .mapNotNull { KinEmojiType.from(it.reactionAsString) }
                    bottomBarModel = KinEmojiPostBottomBarView.DisplayModel(
                        commentCount = postMobileModel.commentCount,
                        commentCountToDisplay = postMobileModel.commentCount.toString(),
                        emojis = if (orderedTypeAsIntList.isEmpty()) KinEmojiPostBottomBarView.DisplayModel.Emojis.Empty else KinEmojiPostBottomBarView.DisplayModel.Emojis.Filled(
                            countToDisplay = postMobileModel.reactionModel.totalCount.toString(),
                            isFirstSelected = false,
                            firstEmojiTypeAsInt = orderedTypeAsIntList[0].typeAsInt,
                            secondEmojiTypeAsInt = orderedTypeAsIntList.getOrNull(1)?.typeAsInt,
                            thirdEmojiTypeAsInt = orderedTypeAsIntList.getOrNull(2)?.typeAsInt,
                        )
                    )
                }
            }

            return bottomBarModel
        }
    }

    /**
     * Holds the already-localised "scheduled for" text, not a raw time.
     */
    data class FutureModel(
        val scheduledTime: String
    )

    /**
     * A tagged family member reduced to what the tag chip shows. The full `MemberMobileModel` is
     * kept but is not part of equality.
     */
    class Tag(
        val memberUuid: String,
        val displayedName: String,
        val profileImagePath: String?,
        val memberMobileModel: MemberMobileModel
    ) {
        companion object {
            /**
             * `memberId!!` throws for a member without an id. Along the `getTags` path the member
             * was found by a non-null id, so it cannot be null there.
             */
            fun from(memberMobileModel: MemberMobileModel, stringManager: StringManager): Tag =
                Tag(
                    memberUuid = memberMobileModel.memberId!!,
                    displayedName = memberMobileModel.getUsernameOrUnknown(stringManager),
                    profileImagePath = memberMobileModel.profileImage?.path,
                    memberMobileModel = memberMobileModel
                )
        }

        /**
         * Two tags are equal when id, shown name and image path match, whatever their
         * `memberMobileModel` holds.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Tag) return false
            return other.memberUuid == memberUuid &&
                    other.displayedName == displayedName &&
                    other.profileImagePath == profileImagePath
        }

        /**
         * Hashes the same three fields that `equals` compares, starting from 17 and multiplying by
         * 31 at each step, with 0 for a null image path.
         */
        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + memberUuid.hashCode()
            result = 31 * result + displayedName.hashCode()
            result = 31 * result + (profileImagePath?.hashCode() ?: 0)
            return result
        }
    }

    data class MediaGroup(
        val mediaList: List<Media>,
        val currentMediaPosition: Int,
    ) {
        companion object {
            /**
             * Entries with a null MIME type are dropped. A type starting with "video" becomes
             * `Video`, and every other type becomes `Image`. `currentPosition` is stored unchanged
             * and is not checked against the filtered list. For example, video/mp4, null and
             * image/jpeg yield two items, so the old index 2 no longer exists. `id!!` throws for a
             * kept entry without an id.
             */
            fun from(mediaMobileModelList: List<MediaMobileModel>, currentPosition: Int): MediaGroup {
                val list = mediaMobileModelList.mapNotNull {
                    if (it.mimeType == null) {
                        null
                    } else if (it.mimeType!!.startsWith("video")) {
                        Media.Video(
                            thumbnail = it.metadata?.thumbnail,
                            id = it.id!!,
                            mimeType = it.mimeType!!,
                            filePath = it.path,
                            captureDate = it.captureDate,
                            error = it.error
                        )
                    } else {
                        Media.Image(
                            id = it.id!!,
                            mimeType = it.mimeType!!,
                            filePath = it.path,
                            captureDate = it.captureDate,
                            error = it.error
                        )
                    }
                }
                return MediaGroup(mediaList = list, currentPosition)
            }
        }

        val isEmpty get() = mediaList.isEmpty()

        /**
         * The sealed base lets callers tell `Video` from `Image` with `when`, while equality stays
         * defined once here.
         */
        sealed class Media(
            val id: String,
            val mimeType: String,
            val filePath: String?,
            val captureDate: Date?,
            val error: Boolean
        ) {
            class Video(
                val thumbnail: String?,
                id: String,
                mimeType: String,
                filePath: String?,
                captureDate: Date?,
                error: Boolean
            ) : Media(id, mimeType, filePath, captureDate, error)

            class Image(
                id: String,
                mimeType: String,
                filePath: String?,
                captureDate: Date?,
                error: Boolean
            ) : Media(id, mimeType, filePath, captureDate, error)

            // Only `id` and `filePath` count. A `Video` and an `Image` with the same pair are
            // equal, and changes to thumbnail, MIME type, capture date or error flag do not change
            // equality.
            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Media) return false
                return other.id == id && other.filePath == filePath
            }

            override fun hashCode(): Int {
                var result = 17
                result = 31 * result + id.hashCode()
                result = 31 * result + (filePath?.hashCode() ?: 0)
                return result
            }
        }
    }

    /**
     * Field-by-field comparison used for UI diffing; nested types use their own custom equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PostUiModel) return false

        // Dates are compared through `toString()`, so two nulls match as "null". Tags are sorted
        // by shown name on both sides, so tag order does not affect equality.
        return (other.id == id &&
                other.curated == curated &&
                other.ownerName == ownerName &&
                other.profileImagePath == profileImagePath &&
                other.content == content &&
                other.createdAt.toString() == createdAt.toString() &&
                other.mediaGroup == mediaGroup &&
                other.tags.sortedBy { it.displayedName } == tags.sortedBy { it.displayedName } &&
                other.isFuturePost == isFuturePost &&
                other.originCreatedAtAsDate.toString() == originCreatedAtAsDate.toString() &&
                other.readUsers == readUsers &&
                other.postState == postState &&
                other.bottomBarDisplayModel == bottomBarDisplayModel &&
                other.futureModel == futureModel)
    }

    /**
     * Applies the same `toString()` and sorting rules as `equals`, so models that compare equal
     * also hash equally.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + curated.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + (profileImagePath?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + createdAt.toString().hashCode()
        result = 31 * result + mediaGroup.hashCode()
        result = 31 * result + tags.sortedBy { it.displayedName }.hashCode()
        result = 31 * result + isFuturePost.hashCode()
        result = 31 * result + originCreatedAtAsDate.toString().hashCode()
        result = 31 * result + readUsers.hashCode()
        result = 31 * result + postState.hashCode()
        result = 31 * result + bottomBarDisplayModel.hashCode()
        result = 31 * result + (futureModel?.hashCode() ?: 0)

        return result
    }
}

/**
 * Maps a post into its UI model for the given viewer. `currentUserId` decides ownership and read
 * state, `familyMembers` resolves tags, and `selectedMediaPosition` is copied into both the media
 * group and the model.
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
        // A tag whose member id is absent from `familyMembers` is silently dropped. The result
        // keeps the order of `taggedUsers`, and a member tagged twice appears twice.
        val taggedUsers =
            model.taggedUsers.filter { item -> item.memberId != null }.mapNotNull { item ->
                list.find { it.memberId == item.memberId }
            }

        return taggedUsers.map { PostUiModel.Tag.from(it, manager) }
    }

    // A null `scheduledTime` means no `FutureModel`. Otherwise the date and the time are formatted
    // separately and placed into a string resource through the application context.
    val futureModel = if (this.scheduledTime == null) null else {
        PostUiModel.FutureModel(
            ApplicationProvider.app.getString(
                R.string.future_posts_scheduled_for_text,
                this.scheduledTime.toDD_MMMM_YYYYFormat(),
                this.scheduledTime.toHH_mmFormat()
            )
        )
    }
    // Each half of the owner's name falls back on its own. A missing first name becomes the
    // "unknown" string and a missing last name becomes the "member" string. When the owner is
    // null, both fall back.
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
