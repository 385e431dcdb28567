/*
 * Holds the same optional notification fields, each defaulting to null, but its nested entries
 * carry a channel string and message ids as strings.
 */
package family.kin.kin_app.responses

/**
 * Generated equals compares sendbirdData element by element, and those entries compare by
 * identity.
 */
data class NotificationDataServerModel(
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
     * Unlike the data class around it, this class gets no generated equals, hashCode, copy or
     * toString.
     */
    class SendbirdDataModel(
        val channel: String,
        val message: List<String>
    )
}
