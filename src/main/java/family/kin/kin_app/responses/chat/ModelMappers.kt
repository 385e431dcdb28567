/*
 * Converts chat channels and messages between mobile models, database models and UI models. For
 * storage, GroupChannelMobileModel goes through toDbModel, and GroupChannelDbModel comes back
 * through toMobileModel. For display, toUiChannelMobileModel resolves a channel's name and image
 * against the family members and blocked users it is given, and toMessageUiModel derives sender
 * names, formatted date and time, attachments and future-message state. Last-message types are
 * stored as ordinals of GroupChannelDbModel.LastMessageType and mapped back by value. Holds no
 * state; each mapping depends only on its arguments.
 */
package family.kin.kin_app.responses.chat

import com.google.gson.Gson
import family.kin.kin_app.R
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.extensions.toDD_MMM_YYYYFormat
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.extensions.toRealmListOfStringsOrEmpty
import family.kin.kin_app.extensions.toRealmListOfStringsOrNull
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.ui.chat.displayallchannels.ChannelDateHelper
import family.kin.kin_app.ui.chat.displayallchannels.GroupChannelUiModel
import family.kin.kin_app.ui.chat.displaysinglechannel.models.MessageUiModel
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.StringToLocalDateTimeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stateless holder for the mappers; the public extension functions are the entry points and the
 * private helpers serve them.
 */
internal object ModelMappers {

    /**
     * Group channels keep their stored name. For a direct channel the name is taken from the other
     * member: first the family list, then the blocked users, and finally the unknown_user string.
     * Example: memberIds ["a","b"] with userId "a" resolves "b".
     */
    private fun getChannelName(
        channelInfo: GroupChannelMobileModel,
        familyMembers: List<FamilyMemberDomainModel>,
        blockedUsers: List<UserMobileModel.BlockedUserMobileModel>,
        stringManager: StringManager,
        userId: String,
    ): String {
        if (channelInfo.isGroup) {
            return channelInfo.channelName
        }

        // When every member id equals userId, or the list is empty, the id falls back to an empty
        // string.
        val otherUserId = channelInfo.memberIds.firstOrNull { it != userId } ?: ""
        val otherUser = familyMembers.firstOrNull { it.id == otherUserId }

        if (otherUser != null) {
            return otherUser.name
        }

        return blockedUsers.firstOrNull { it.id == otherUserId }?.getFullName(stringManager)
            ?: stringManager.format(R.string.unknown_user)
    }

    /**
     * Follows the same group/direct split as getChannelName but checks family members only. A
     * direct channel with a blocked or unknown partner therefore gets a null image.
     */
    private fun getChannelImageUrl(
        channelInfo: GroupChannelMobileModel,
        familyMembers: List<FamilyMemberDomainModel>,
        userId: String,
    ): String? {
        if (channelInfo.isGroup) {
            return channelInfo.channelImageUrl
        }

        val otherUserId = channelInfo.memberIds.firstOrNull { it != userId } ?: ""
        val otherUser = familyMembers.find { it.id == otherUserId }

        return otherUser?.profileImagePath
    }

    /**
     * Builds the channel list row. isUserAdmin is true only when the creator id equals the current
     * user. channelHasUnreadMessages is derived from unreadMessageCount > 0, so a count of 0 gives
     * false.
     */
    fun GroupChannelMobileModel.toUiChannelMobileModel(
        currentUserId: String,
        familyMembersWithoutUser: List<FamilyMemberDomainModel>,
        currentUserBlockedUsers: List<UserMobileModel.BlockedUserMobileModel>,
        stringManager: StringManager,
    ): GroupChannelUiModel {
        return GroupChannelUiModel(
            channelUrl = channelUrl,
            channelName = getChannelName(this@toUiChannelMobileModel, familyMembersWithoutUser, currentUserBlockedUsers, stringManager, currentUserId),
            channelImageUrl = getChannelImageUrl(this@toUiChannelMobileModel, familyMembersWithoutUser, currentUserId),
            unreadMessageCount = unreadMessageCount,
            isGroup = isGroup,
            members = memberIds,
            isUserAdmin = creatorId == currentUserId,
            lastMessage = lastMessage?.toLastMessageUiModel(stringManager),
            channelHasUnreadMessages = unreadMessageCount > 0,
            isLastMessageUnreadFutureMessage = isLastMessageUnreadFutureMessage(currentUserId),
        )
    }

    /**
     * Returns null when the message carries no lastMessageMobileModel. date is treated as epoch
     * milliseconds, turned into a local date-time in the default zone, and formatted by a
     * ChannelDateHelper created for each call.
     */
    private fun MessageMobileModel.toLastMessageUiModel(
        stringManager: StringManager
    ): GroupChannelUiModel.LastMessageUiModel? {
        return lastMessageMobileModel?.let {
            GroupChannelUiModel.LastMessageUiModel(
                type = it.messageType.toLastMessageType(),
                messageId = messageId,
                createdAt = it.date,
                date = ChannelDateHelper(stringManager).formatDate(Date(it.date).toLocalDateTimeWithDefaultZone()),
                subtitle = it.subtitle,
            )
        }
    }

    /**
     * Exhaustive mapping between the two LastMessageType enums, so adding a constant to the mobile
     * enum requires a new branch here.
     */
    private fun MessageMobileModel.LastMessageType.toLastMessageType(): GroupChannelUiModel.LastMessageType {
        return when (this) {
            MessageMobileModel.LastMessageType.ImageMessage -> GroupChannelUiModel.LastMessageType.ImageMessage
            MessageMobileModel.LastMessageType.TextMessage -> GroupChannelUiModel.LastMessageType.TextMessage
            MessageMobileModel.LastMessageType.VideoMessage -> GroupChannelUiModel.LastMessageType.VideoMessage
        }
    }

    /**
     * True only when all three hold: the last message is a future message, it was sent by someone
     * else, and its read list exists and lacks the user. A null read list falls to true, so the
     * negation yields false. Example: sender "x", read ids ["y"], user "z" gives true.
     */
    private fun GroupChannelMobileModel.isLastMessageUnreadFutureMessage(currUserId: String): Boolean {
        return this.lastMessage?.lastMessageMobileModel?.isFutureMessage == true
                && this.lastMessage?.lastMessageMobileModel?.sender != currUserId
                && !(this.lastMessage?.lastMessageMobileModel?.futureMessageReadUserIds?.contains(currUserId) ?: true)
    }

    /**
     * Copies channel fields one to one, turning memberIds into a realm list that is empty rather
     * than null. The last message is converted by MessageMobileModel's own toDbModel, which takes
     * the Gson instance.
     */
    fun GroupChannelMobileModel.toDbModel(gson: Gson): GroupChannelDbModel {
        return GroupChannelDbModel(
            channelUrl = channelUrl,
            familyId = familyId,
            channelName = channelName,
            channelImageUrl = channelImageUrl,
            unreadMessageCount = unreadMessageCount,
            isGroup = isGroup,
            creator = creatorId,
            members = memberIds.toRealmListOfStringsOrEmpty(),
            lastMessage = this.lastMessage?.toDbModel(gson),
        )
    }

    /**
     * The type is persisted as the ordinal of GroupChannelDbModel.LastMessageType, so reordering
     * that enum changes how stored rows are read back by toLastMessageMobileModel.
     */
    fun MessageMobileModel.LastMessageMobileModel.toDbModel(): LastMessageDbModel {
        return LastMessageDbModel(
            messageId = messageId,
            messageType = when (messageType) {
                MessageMobileModel.LastMessageType.ImageMessage -> GroupChannelDbModel.LastMessageType.ImageMessage.ordinal
                MessageMobileModel.LastMessageType.TextMessage -> GroupChannelDbModel.LastMessageType.TextMessage.ordinal
                MessageMobileModel.LastMessageType.VideoMessage -> GroupChannelDbModel.LastMessageType.VideoMessage.ordinal
            },
            date = date,
            subtitle = subtitle,
            isFutureMessage = isFutureMessage,
            futureMessageReadUserIds = futureMessageReadUserIds?.toRealmListOfStringsOrNull(),
            sender = sender
        )
    }

    /**
     * Reverse of GroupChannelMobileModel.toDbModel. The last message is rebuilt by
     * LastMessageDbModel's toMobileModel with the same Gson instance.
     */
    fun GroupChannelDbModel.toMobileModel(gson: Gson): GroupChannelMobileModel {
        return GroupChannelMobileModel(
            channelUrl = channelUrl,
            familyId = familyId,
            channelName = channelName,
            channelImageUrl = channelImageUrl,
            unreadMessageCount = unreadMessageCount,
            isGroup = isGroup,
            creatorId = creator,
            memberIds = members,
            lastMessage = this.lastMessage?.toMobileModel(gson)
        )
    }

    fun LastMessageDbModel.toLastMessageMobileModel(): MessageMobileModel.LastMessageMobileModel? {
        // Matches the stored ordinal against the database enum. Any ordinal outside the three
        // known constants makes the whole function return null instead of a partially filled
        // model.
        val type: MessageMobileModel.LastMessageType = when (messageType) {
            GroupChannelDbModel.LastMessageType.ImageMessage.ordinal -> MessageMobileModel.LastMessageType.ImageMessage
            GroupChannelDbModel.LastMessageType.TextMessage.ordinal -> MessageMobileModel.LastMessageType.TextMessage
            GroupChannelDbModel.LastMessageType.VideoMessage.ordinal -> MessageMobileModel.LastMessageType.VideoMessage
            else -> return null
        }

        return MessageMobileModel.LastMessageMobileModel(
            messageType = type,
            messageId = messageId,
            date = date,
            subtitle = subtitle,
            isFutureMessage = isFutureMessage,
            futureMessageReadUserIds = futureMessageReadUserIds?.toList(),
            sender = sender,
        )
    }

    /**
     * A non-null attachment caption takes precedence over the plain content body.
     */
    private fun getContentBody(responseMessage: MessageMobileModel): String {
        return responseMessage.dataModel.caption ?: responseMessage.contentBody
    }

    /**
     * Checks run in order: an empty sender name gives unknown_member; a family member with the
     * sender's id gives that member's name; a sender name that does not match the regex is shown
     * as is; a name that matches the regex gives unknown_member.
     */
    private fun getSenderNameOrUnknown(
        responseMessage: MessageMobileModel,
        stringManager: StringManager,
        familyMembers: List<FamilyMemberDomainModel>,
        regex: Regex,
    ): String {
        if (responseMessage.senderName.isEmpty()) {
            return stringManager.format(R.string.unknown_member)
        }

        val familyMember = familyMembers.find { it.id == responseMessage.senderUserId }
        if (familyMember != null) {
            return familyMember.name
        }

        if (!regex.matches(responseMessage.senderName)) {
            return responseMessage.senderName
        }

        return stringManager.format(R.string.unknown_member)
    }

    /**
     * Same order as getSenderNameOrUnknown, except the raw-name fallback keeps only the text
     * before the first space. Example: "Ann Lee" becomes "Ann". Family-member names are still
     * returned whole.
     */
    private fun getSenderViewHolderDisplayNameOrUnknown(
        responseMessage: MessageMobileModel,
        stringManager: StringManager,
        familyMembers: List<FamilyMemberDomainModel>,
        regex: Regex,
    ): String {
        if (responseMessage.senderName.isEmpty()) {
            return stringManager.format(R.string.unknown_member)
        }

        val familyMember = familyMembers.find { it.id == responseMessage.senderUserId }
        if (familyMember != null) {
            return familyMember.name
        }

        if (!regex.matches(responseMessage.senderName)) {
            return responseMessage.senderName.split(" ")[0]
        }

        return stringManager.format(R.string.unknown_member)
    }

    /**
     * Null when the sender is not in the family list, for example when the sender is the current
     * user, who is not in familyMembersWithoutUser.
     */
    private fun getSenderProfileUrl(
        senderUserId: String,
        familyMembers: List<FamilyMemberDomainModel>
    ): String? {
        return familyMembers.find { it.id == senderUserId }?.profileImagePath
    }

    /**
     * Returns an empty string when the converter cannot produce a date-time from createdAt.
     */
    private fun formatFutureMessageCreatedAtDate(
        createdAt: String,
        stringToLocalDateTimeConverter: StringToLocalDateTimeConverter
    ): String {
        return stringToLocalDateTimeConverter.toLocalDateTime(createdAt)?.toDD_MMM_YYYYFormat() ?: ""
    }

    /**
     * createdAt is epoch milliseconds; the result is 24-hour hours and minutes in the device's
     * default zone and locale. A new formatter is built on each call.
     */
    private fun toFormattedTime(createdAt: Long): String {
        return try {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(createdAt))
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Produces a two-digit day, abbreviated month name and four-digit year in the default locale,
     * for example with the pattern yielding "dd MMM yyyy" text such as "05 Mar" followed by the
     * year.
     */
    private fun toFormattedDate(createdAt: Long): String {
        return try {
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(createdAt))
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Merges the caption and dimensions from dataModel with the file URL, size, MIME type and
     * thumbnail size from fileDataModel into one attachment.
     */
    private fun toMessageAttachment(dataModel: MessageMobileModel.DataModel, fileDataModel: MessageMobileModel.FileDataModel): MessageUiModel.MessageAttachment {
        return MessageUiModel.MessageAttachment(
            mediaId = dataModel.mediaId,
            caption = dataModel.caption,
            width = dataModel.width,
            height = dataModel.height,
            fileUrl = fileDataModel.fileUrl,
            fileSize = fileDataModel.fileSize,
            fileMimeType = fileDataModel.fileMimeType,
            thumbnailWidth = fileDataModel.thumbnailWidth,
            thumbnailHeight = fileDataModel.thumbnailHeight,
            video = dataModel.getVideoOrNull().let {
                // A VideoAttachment is attached only when the data model has video details;
                // otherwise video stays null.
                if (it != null) {
                    MessageUiModel.MessageAttachment.VideoAttachment(
                        length = it.length,
                        thumbnail = it.thumbnail,
                    )
                } else {
                    null
                }
            }
        )
    }

    /**
     * Returns null, not an empty list, when there is no file data; otherwise a list holding
     * exactly one attachment.
     */
    private fun MessageMobileModel.getAttachments(): List<MessageUiModel.MessageAttachment>? {
        return fileDataModel?.let { listOf(toMessageAttachment(dataModel, it)) }
    }

    /**
     * Null when the message has no future-message data. A missing read list counts as unread here,
     * whereas isLastMessageUnreadFutureMessage treats a null list as read.
     */
    private fun MessageMobileModel.getFutureMessage(
        stringToLocalDateTimeConverter: StringToLocalDateTimeConverter,
        currentUserId: String
    ): MessageUiModel.FutureMessageUiModel? {
        return dataModel.futureMessage?.let {
            MessageUiModel.FutureMessageUiModel(
                futureMessageCreatedAt = formatFutureMessageCreatedAtDate(it.createdAt, stringToLocalDateTimeConverter),
                isFutureMessageRead = it.readUserIds?.contains(currentUserId) ?: false
            )
        }
    }

    /**
     * Entry point for a single message row. isIncoming is true when the sender id differs from
     * userId. The same createdAt value feeds the raw timestamp and both formatted strings, and
     * groupMessageIds is always left null by this mapper.
     */
    fun MessageMobileModel.toMessageUiModel(
        userId: String,
        familyMembersWithoutUser: List<FamilyMemberDomainModel>,
        stringManager: StringManager,
        stringToLocalDateTimeConverter: StringToLocalDateTimeConverter,
        uuidRegex: Regex,
    ): MessageUiModel {
        return MessageUiModel(
            isIncoming = senderUserId != userId,
            senderFullName = getSenderNameOrUnknown(this, stringManager, familyMembersWithoutUser, uuidRegex),
            senderViewHolderDisplayName = getSenderViewHolderDisplayNameOrUnknown(this, stringManager, familyMembersWithoutUser, uuidRegex),
            senderUserId = senderUserId,
            senderProfileUrl = getSenderProfileUrl(senderUserId, familyMembersWithoutUser),
            createdAt = createdAt,
            date = toFormattedDate(createdAt),
            time = toFormattedTime(createdAt),
            messageId = messageId,
            message = getContentBody(this),
            groupId = dataModel.groupId,
            groupMessageIds = null,
            attachments = getAttachments(),
            futureMessage = getFutureMessage(stringToLocalDateTimeConverter, userId )
        )
    }
}
