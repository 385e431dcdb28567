package family.kin.kin_app.extensions.chat

import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

/**
 * Compares only name, image and member ids; all other fields are ignored.
 */
fun GroupChannelMobileModel.isBasicMetadataEqualToThatOf(other: GroupChannelMobileModel): Boolean {
    return channelName == other.channelName &&
            channelImageUrl == other.channelImageUrl &&
            memberIds == other.memberIds
}

/*
We have 2 concepts of channels:
- A group thinking about the whole family
- A 121 conversations with someone else

For groups, they are associated with a family.

For a 121 chat, we need to check that the user from its current context (family) is allowed to access this channel
by checking that the other recipient of the 121 chat is a member of the current family.
 */
fun GroupChannelMobileModel.isBelongToCurrentFamilyContext(
    currentFamilyId: String,
    currUserId: String,
    familyMembersIds: List<String>,
    nonFatalLogger: NonFatalLogger
): Boolean {
    // A matching familyId admits any channel, group or 121, without checking its members.
    if (familyId == currentFamilyId) {
        return true
    } else if (!isGroup) {
        // A 121 channel that lists only the current user yields null here.
        val otherRecipientId = memberIds.firstOrNull { it != currUserId }
        if (otherRecipientId != null) {
            return familyMembersIds.contains(otherRecipientId)
        } else {
            nonFatalLogger.log(Throwable("Other member id not found in 121 channel // channel = $this"))
            return false
        }
    } else {
        // A group from another family is never accessible.
        return false
    }
}
