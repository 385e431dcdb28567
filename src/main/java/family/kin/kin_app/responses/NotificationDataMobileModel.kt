/*
 * Holds the optional payload fields of a notification; every field defaults to null, so a caller
 * may supply any subset by name and the rest stay null.
 */
package family.kin.kin_app.responses

data class NotificationDataMobileModel(
    val commentId: String? = null,
    val commenterName: String? = null,
    val familyName: String? = null,
    val postId: String? = null,
    val posterName: String? = null,
    val accountId: String? = null,
    val accountName: String? = null,
    val newMemberName: String? = null,
    val userName: String? = null,
    val groupCreator: String? = null,
    val planName: String? = null,
    val familyUuid: String? = null,
    val memberNames: List<String>? = null,
    val target: String? = null,
    val userId: String? = null,
    val sendbirdData: List<SendbirdDataModel>? = null
) {
    /**
     * A plain class, not a data class, so two entries with the same channel URL and Long message
     * ids are still unequal under equals.
     */
    class SendbirdDataModel(
        val channelUrl: String,
        val messageIds: List<Long>
    )
}
