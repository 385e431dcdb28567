/*
 * Turns a push-notification type string into a provider object that supplies everything needed to
 * post that kind of notification and describe its channel: tag, notification id, channel id,
 * channel name, importance and description. The companion factory picks one nested subclass per
 * type string. Each subclass fixes its tag and id as constants and resolves its channel name
 * through StringManager while it is being constructed. Channel ids come from lazy properties on
 * the base class, so several types can point at the same channel. toNotificationChannelDataModel
 * then packs one provider's values into a KinNotification.NotificationChannelDataModel.
 */
package family.kin.kin_app.util.notifications

import android.app.NotificationManager
import family.kin.kin_app.R
import family.kin.kin_app.util.StringManager

/**
 * The private constructor means only the classes nested in this body can extend it, so the set of
 * providers is closed to this file.
 */
abstract class NotificationAndNotificationChannelDataProvider private constructor() {

    companion object {
        /**
         * Matching is exact and case-sensitive. "NEW_POST" yields NewPost, but "new_post" or an
         * empty string falls to the else branch and throws IllegalStateException naming the type,
         * so a payload with an unknown type fails instead of getting a default. Each call builds a
         * fresh instance, which formats its channel name once. Sendbird has no entry here and can
         * only be built directly.
         */
        fun fromPushNotificationDataType(stringManager: StringManager, _type: String): NotificationAndNotificationChannelDataProvider {
            return when (_type) {
                "NEW_POST" -> NewPost(stringManager)
                "NEW_COMMENT" -> NewComment(stringManager)
                "NEW_FAMILY_MEMBER" -> NewFamilyMember(stringManager)
                "FAMILY_NAME_UPDATED" -> FamilyNameUpdated(stringManager)
                "NEW_MEMORIAL_ACCOUNT" -> NewMemorialAccount(stringManager)
                "REACTED_TO_POST" -> ReactedToPost(stringManager)
                "FAMILY_UPGRADE" -> FamilyUpgrade(stringManager)
                "NEW_CHAT_GROUP" -> NewChatGroup(stringManager)
                "NEW_FAMILY_MEMBER_GENERIC" -> NewFamilyMemberGeneric(stringManager)
                "FUTURE_POST_SENT" -> FuturePostSent(stringManager)
                "NEW_JUNIOR_ACCOUNT" -> NewJuniorAccount(stringManager)
                "FUTURE_MESSAGE_SENT" -> FutureMessageSent(stringManager)
                "NEW_TAG_IN_POST" -> NewTagInPost(stringManager)
                else -> throw IllegalStateException("type not supported: $_type")
            }
        }
    }

    fun checkTagNotificationIdUniqueness() {
        // Currently performs no checks
    }

    /**
     * This is open, yet no subclass here overrides it, so every model built from these classes
     * carries IMPORTANCE_DEFAULT.
     */
    open val notificationImportance = NotificationManager.IMPORTANCE_DEFAULT

    /**
     * The channel ids use LazyThreadSafetyMode.NONE, so there is no locking and each instance
     * computes its string on first read. These delegates are set up in the base constructor, which
     * runs before subclass initializers, so a line such as channelId = newPostChannelId can read
     * them during construction. This id is shared by the four joiner types: NewJuniorAccount,
     * NewMemorialAccount, NewFamilyMember and NewFamilyMemberGeneric.
     */
    protected val newFamilyMemberChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "New_family_member_notification_channel_id"
    }

    protected val newCommentChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "New_comment_notification_channel_id"
    }

    protected val newTagInPostChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "New_tag_in_post_notification_channel_id"
    }

    protected val newPostChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "New_post_notification_channel_id"
    }

    protected val familyUpgradeChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "Family_upgrade_notification_channel_id"
    }

    protected val newChatGroupChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "New_chat_group_notification_channel_id"
    }

    protected val updateFamilyChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "Update_family_name_notification_channel_id"
    }

    /**
     * FuturePostSent and FutureMessageSent both post to this one channel.
     */
    protected val futureItemSentChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "Future_item_sent_notification_channel_id"
    }

    protected val reactedToPostChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "Reacted_to_post_notification_channel_id"
    }

    protected val sendbirdChatChannelId by lazy(LazyThreadSafetyMode.NONE) {
        "Sendbird_chat_notification_channel_id"
    }

    abstract val tag: String

    /**
     * The id is not unique across types. NewPost, NewChatGroup, FamilyUpgrade, NewTagInPost,
     * NewComment and the four joiner types all use 0, and both future-item types use 2. Telling
     * these notifications apart therefore rests on the tag.
     */
    abstract val notificationId: Int

    abstract val channelId: String

    abstract val channelName: String

    abstract val channelDescription: String

    /**
     * This reads the overridden values at call time, after construction has finished, so the
     * subclass fields are already set. For NewPost the result is tag "New_post_notification", id
     * 0, channel "New_post_notification_channel_id", default importance and an empty description.
     */
    fun toNotificationChannelDataModel() = KinNotification.NotificationChannelDataModel(
            tag = tag,
            id = notificationId,
            channelId = channelId,
            channelName = channelName,
            importance = notificationImportance,
            description = channelDescription
    )


    class NewPost(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "New_post_notification"

        override val notificationId = 0

        override val channelId = newPostChannelId

        // The channel name is formatted once, when the instance is built, and is not looked up
        // again for the life of the object.
        override val channelName: String = stringManager.format(R.string.notifications_channel_name_new_post)

        override val channelDescription = ""

    }

    class NewChatGroup(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "New_chat_group_notification"

        override val notificationId = 0

        override val channelId = newChatGroupChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_new_chat_group)

        override val channelDescription = ""

    }

    class FamilyUpgrade(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "Family_upgrade_notification"

        override val notificationId = 0

        override val channelId = familyUpgradeChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_family_upgrade)

        override val channelDescription = ""

    }

    class NewTagInPost(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "New_tag_in_post_notification"

        override val notificationId = 0

        override val channelId = newTagInPostChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_new_tag_in_post)

        override val channelDescription = ""

    }

    /**
     * This class shares its channel id and its notifications_channel_name_new_joiner name with
     * NewMemorialAccount, NewFamilyMember and NewFamilyMemberGeneric, so all four appear under one
     * channel. Only the tag separates their notifications.
     */
    class NewJuniorAccount(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "New_junior_account_notification"

        override val notificationId = 0

        override val channelId = newFamilyMemberChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_new_joiner)

        override val channelDescription = ""

    }

    class NewMemorialAccount(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "New_memorial_account_notification"

        override val notificationId = 0

        override val channelId = newFamilyMemberChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_new_joiner)

        override val channelDescription = ""

    }

    class NewComment(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "New_comment_notification"

        override val notificationId = 0

        override val channelId = newCommentChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_new_comments)

        override val channelDescription = ""

    }

    class NewFamilyMember(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "New_family_member_notification"

        override val notificationId = 0

        override val channelId = newFamilyMemberChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_new_joiner)

        override val channelDescription = ""

    }

    class NewFamilyMemberGeneric(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "New_family_member_generic_notification"

        override val notificationId = 0

        override val channelId = newFamilyMemberChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_new_joiner)

        override val channelDescription = ""

    }

    /**
     * Id 1 is used only by this type, and its channel is also its own.
     */
    class FamilyNameUpdated(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "Update_family_name_notification"

        override val notificationId = 1

        override val channelId = updateFamilyChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_family_name_updated)

        override val channelDescription = ""

    }

    class FuturePostSent(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "Future_post_sent_notification"

        /**
         * Shares id 2 and its channel with FutureMessageSent. The tag is what tells the two apart.
         */
        override val notificationId = 2

        override val channelId = futureItemSentChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_future_post_sent)

        override val channelDescription = ""

    }

    /**
     * This mirrors FuturePostSent, down to the id, the channel and the
     * notifications_channel_name_future_post_sent name resource. Only the tag string differs.
     */
    class FutureMessageSent(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "Future_message_sent_notification"

        override val notificationId = 2

        override val channelId = futureItemSentChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_future_post_sent)

        override val channelDescription = ""

    }

    /**
     * Id 4 and reactedToPostChannelId are used by no other type here.
     */
    class ReactedToPost(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "Reacted_to_post_notification"

        override val notificationId = 4

        override val channelId = reactedToPostChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_reacted_to_post)

        override val channelDescription = ""

    }

    /**
     * The factory maps no type string to this class, so code must construct it directly. Id 3 and
     * sendbirdChatChannelId belong to it alone.
     */
    class Sendbird(stringManager: StringManager) : NotificationAndNotificationChannelDataProvider() {

        override val tag = "Sendbird_chat"

        override val notificationId = 3

        override val channelId = sendbirdChatChannelId

        override val channelName: String = stringManager.format(R.string.notifications_channel_name_sendbird_chat)

        override val channelDescription = ""

    }

}
