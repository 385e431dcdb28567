/*
 * Holds the identifiers needed to report one chat message; groupId may be null.
 */
package family.kin.kin_app.data.api.requestmodel.report

class ReportChatServerRequestModel(
    val userId: String,
    val channelUrl: String,
    val messageId: String,
    val groupId: String?
) {
}
