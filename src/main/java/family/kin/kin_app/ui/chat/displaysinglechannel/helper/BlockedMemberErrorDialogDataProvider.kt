package family.kin.kin_app.ui.chat.displaysinglechannel.helper

import family.kin.kin_app.R
import family.kin.kin_app.responses.UserMobileModel
import family.kin.kin_app.responses.chat.GroupChannelMobileModel
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

/**
 * Title and message of the dialog shown when a message to a one-to-one channel fails because the
 * current user has blocked the other member. The member's name comes from the local blocked list;
 * when the member is missing there, the failure is logged and the unknown-user name is used.
 */
class BlockedMemberErrorDialogDataProvider(
    private val channel: GroupChannelMobileModel,
    private val currentUserId: String,
    private val blockedUsers: List<UserMobileModel.BlockedUserMobileModel>,
    private val stringManager: StringManager,
    private val nonFatalLogger: NonFatalLogger,
) {

    class Result(val title: String, val message: String)

    fun provide(): Result {
        val otherMemberId = channel.memberIds.firstOrNull { it != currentUserId }
        val blockedMember = blockedUsers.firstOrNull { it.id == otherMemberId }

        val name = if (blockedMember != null) {
            blockedMember.getFullName(stringManager)
        } else {
            nonFatalLogger.log(IllegalStateException("Blocked member $otherMemberId not found in the blocked users of channel ${channel.channelUrl}"))
            stringManager.format(R.string.unknown_user)
        }

        return Result(
            title = stringManager.format(R.string.blocked_member_error_dialog_title_text),
            message = stringManager.format(R.string.blocked_member_error_dialog_message_text, name),
        )
    }
}
