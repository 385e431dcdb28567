package family.kin.kin_app.util.notifications

/**
 * These are plain String constants rather than an enum, so an unrecognised type gets no
 * compile-time check. Each value is spelled the same as its constant name.
 */
object KinPushNotificationType {
    const val NEW_POST = "NEW_POST"
    const val NEW_JUNIOR_ACCOUNT = "NEW_JUNIOR_ACCOUNT"
    const val NEW_MEMORIAL_ACCOUNT = "NEW_MEMORIAL_ACCOUNT"

    // When user invited to join existing family (Family Web)
    const val NEW_FAMILY_MEMBER_GENERIC = "NEW_FAMILY_MEMBER_GENERIC"

    // When user invites existing user to join different family (Chat)
    const val NEW_FAMILY_MEMBER = "NEW_FAMILY_MEMBER"

    // When user invites existing LI user to join different family (Chat)
    const val NEW_FAMILY_MEMBER_UPGRADE = "NEW_FAMILY_MEMBER_UPGRADE"

    // When a user adds another existing user to for group chat
    const val NEW_CHAT_GROUP = "NEW_CHAT_GROUP"

    // When a user shares a post where the tagged user has separate in-laws
    const val NEW_TAG_IN_POST = "NEW_TAG_IN_POST"

    // When a user reacts to someone elses post
    const val REACTED_TO_POST = "REACTED_TO_POST"

    // When a user comments on someone elses post
    const val NEW_COMMENT = "NEW_COMMENT"

    // User eligible for upgrade flow, based on eligibleSubscriptions array
    const val USER_ELIGIBLE_FOR_UPGRADE = "USER_ELIGIBLE_FOR_UPGRADE"

    /**
     * Both values are matched as exact strings, so renaming either one changes which messages
     * match.
     */
    const val FUTURE_MESSAGE_SENT = "FUTURE_MESSAGE_SENT"
    const val FUTURE_POST_SENT = "FUTURE_POST_SENT"

    // This notification is used to inform all users of union that it has updated.
    const val FAMILY_NAME_UPDATED = "FAMILY_NAME_UPDATED"
    const val FAMILY_UPGRADE = "FAMILY_UPGRADE"
}
