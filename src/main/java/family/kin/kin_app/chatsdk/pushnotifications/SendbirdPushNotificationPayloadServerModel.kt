/*
 * Holds the fields of a chat push notification payload, with nested classes for the channel,
 * mentioned users, recipient and sender. Every property is nullable, so a payload can leave out
 * any field and still form an instance. Callers must null-check each value they read. Nothing in
 * this class reads or checks its own values.
 */
package family.kin.kin_app.chatsdk.pushnotifications

class SendbirdPushNotificationPayloadServerModel(
    val app_id: String?,
    val audience_type: String?,
    val category: String?,
    val channel: Channel?,
    val channel_type: String?,
    val created_at: Long?,
    val custom_type: String?,
    val files: List<Any?>?,
    val mentioned_users: List<MentionedUsers>?,
    val message: String?,
    val message_id: Long?,
    val push_sound: String?,
    val push_title: String?,
    val recipient: Recipient?,
    val sender: Sender?,
    val translations: Translations?,
    val type: String?,
    val unread_message_count: Int?
) {
    class Channel(
        val channel_unread_count: Int?,
        val channel_url: String?,
        val custom_type: String?,
        val name: String?
    )

    class MentionedUsers(
        val nickname: String?,
        val profile_url: String?,
        val require_auth_for_profile_image: Boolean?,
        val user_id: String?
    )

    class Recipient(
        val id: String?,
        val name: String?
    )

    class Sender(
        val id: String?,
        val metadata: Metadata?,
        val name: String?,
        val profile_url: String?,
        val require_auth_for_profile_image: Boolean?
    ) {
        /**
         * Metadata and Translations declare no properties, so an instance of either holds no
         * values.
         */
        class Metadata
    }

    class Translations
}
