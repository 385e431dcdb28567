/*
 * Carries the ids needed to report a chat message; groupId may be null.
 */
package family.kin.kin_app.domain.chat

class ReportChatMobileRequestModel(
    val userId: String,
    val channelUrl: String,
    val messageId: String,
    val groupId: String?,
)
