/*
 * Turns a NotificationMobileModel into the title and body strings the notifications list shows. It
 * picks a string resource by the notification's type string and fills it with names from the
 * initiator or the data payload. Null names become empty strings before formatting. All text goes
 * through StringManager except the future-message plural, which needs the Context's resources. Any
 * type without a case here yields the not-supported message, and NotificationsFragmentAdapter
 * compares against that exact text to route taps.
 */
package family.kin.kin_app.ui.notification

import android.content.Context
import family.kin.kin_app.R
import family.kin.kin_app.domain.DisplayUsernamesModel
import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.util.StringManager

class NotificationsFragmentAdapterHelper(
    private val stringManager: StringManager,
) {
    /**
     * Two upgrade-related types get their own titles. Every other type shows the initiator's full
     * name.
     */
    fun getNotificationTitle(notification: NotificationMobileModel): String {
        val firstName = notification.initiator.firstName.orEmpty()
        val lastName = notification.initiator.lastName.orEmpty()

        // Example: a blank first name gives the new-member label, while the first name Ana gives
        // just "Ana" with no last name.
        if (notification.type == "NEW_FAMILY_MEMBER_UPGRADE") {
            return if (firstName.isBlank()) {
                stringManager.format(R.string.new_member)
            } else {
                firstName
            }
        }

        // Uses a variant string with no name slot when the first name is blank, since the normal
        // one takes the name as an argument.
        if (notification.type == "USER_ELIGIBLE_FOR_UPGRADE") {
            return if (firstName.isBlank()) {
                stringManager.format(R.string.notification_title_family_member_admin_ready_13_unknown)
            } else {
                stringManager.format(R.string.notification_title_family_member_admin_ready_13, firstName)
            }
        }

        // Both names must be present: first name Ana with a blank last name still falls back to
        // the new-member label. The non-short-circuit or evaluates both isBlank calls, which does
        // not change the result.
        return if (firstName.isBlank() or lastName.isBlank()) {
            stringManager.format(R.string.new_member)
        } else {
            stringManager.format(R.string.firstname_lastname, firstName, lastName)
        }
    }

    /**
     * The Context is used only by the FUTURE_MESSAGE_SENT branch. Every other type formats through
     * StringManager.
     */
    fun getNotificationContent(
        context: Context,
        notification: NotificationMobileModel,
    ): String {
        // Each case passes the arguments its string resource is given, taken from data or
        // initiator. A missing field becomes an empty string, so the message still formats, with a
        // blank where the name would be.
        val content =
            when (notification.type) {
                "NEW_COMMENT" ->
                    stringManager.format(
                        R.string.notification_comment,
                        notification.data.commenterName.orEmpty(),
                        notification.data.posterName.orEmpty(),
                    )

                "NEW_FAMILY_MEMBER" ->
                    stringManager.format(
                        R.string.notification_family,
                        notification.data.newMemberName.orEmpty(),
                    )

                "FAMILY_NAME_UPDATED" ->
                    stringManager.format(
                        R.string.notification_update_family,
                        notification.data.familyName.orEmpty(),
                    )

                "NEW_MEMORIAL_ACCOUNT" ->
                    stringManager.format(
                        R.string.notification_memorial,
                        notification.data.accountName.orEmpty(),
                    )

                "REACTED_TO_POST" ->
                    stringManager.format(
                        R.string.notification_react_to_post,
                        notification.initiator.firstName.orEmpty(),
                    )

                "FAMILY_UPGRADE" ->
                    stringManager.format(
                        R.string.notification_family_upgrade,
                        notification.data.userName.orEmpty(),
                        notification.data.familyName.orEmpty(),
                        notification.data.planName.orEmpty(),
                    )

                "NEW_CHAT_GROUP" ->
                    stringManager.format(
                        R.string.notification_chat_group,
                        notification.data.groupCreator.orEmpty(),
                    )

                "NEW_FAMILY_MEMBER_GENERIC" ->
                    stringManager.format(
                        R.string.notification_new_family,
                    )

                "NEW_FAMILY_MEMBER_UPGRADE" ->
                    stringManager.format(
                        R.string.notification_family_member_upgrade,
                        notification.initiator.firstName.orEmpty(),
                        notification.initiator.lastName.orEmpty(),
                    )

                "FUTURE_POST_SENT" ->
                    stringManager.format(
                        R.string.notification_future_post_sent,
                    )

                "USER_ELIGIBLE_FOR_UPGRADE" ->
                    stringManager.format(
                        R.string.notification_family_member_admin_ready_13,
                    )

                "NEW_JUNIOR_ACCOUNT" ->
                    stringManager.format(
                        R.string.notification_junior,
                        notification.data.accountName.orEmpty(),
                    )

                "FUTURE_MESSAGE_SENT" -> {
                    // A null list counts as empty. The list size picks the plural form and also
                    // decides how many names are passed. A single member passes only start; any
                    // other size, including zero, passes both start and end from
                    // DisplayUsernamesModel.
                    val memberNames = notification.data.memberNames.orEmpty()
                    val displayUsernames = DisplayUsernamesModel.create(memberNames)

                    if (memberNames.size == 1) {
                        context.resources.getQuantityString(
                            R.plurals.notification_future_message_sent,
                            memberNames.size,
                            displayUsernames.start,
                        )
                    } else {
                        context.resources.getQuantityString(
                            R.plurals.notification_future_message_sent,
                            memberNames.size,
                            displayUsernames.start,
                            displayUsernames.end,
                        )
                    }
                }

                "NEW_TAG_IN_POST" -> {
                    stringManager.format(
                        R.string.notification_tag,
                        notification.data.posterName.orEmpty(),
                    )
                }

                else -> stringManager.format(R.string.notification_not_supported_tap_to_update)
            }
        // For a type without a case this is the not-supported text. NotificationsFragmentAdapter
        // matches that exact string to send taps to its unsupported callback, so a new type needs
        // its own case above to be handled as a normal tap.
        return content
    }
}
