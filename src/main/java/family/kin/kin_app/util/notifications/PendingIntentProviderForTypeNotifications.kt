/*
 * Turns one push notification's type string and raw key/value data into a PendingIntent that opens
 * HomeActivity. createPendingIntentFromNotificationsData builds the intent and calls
 * mapDataToJson. That method picks a per-type builder, which reads required string fields from the
 * map, assembles a typed model and serializes it with the injected Gson. The type and the JSON
 * travel as two string extras under the IntentKeys names. A missing or non-string field raises
 * NotificationDataMalformedException, and an unrecognized type raises IllegalStateException, both
 * before any PendingIntent exists.
 */
package family.kin.kin_app.util.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.google.gson.Gson

import family.kin.kin_app.models.pushnotification.FamilyNameUpdatedPushNotificationModel
import family.kin.kin_app.models.pushnotification.FamilyUpgradePushNotificationModel
import family.kin.kin_app.models.pushnotification.FutureMessageSentPushNotificationModel
import family.kin.kin_app.models.pushnotification.FuturePostSentPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewChatGroupPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewCommentPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewFamilyMemberGenericPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewFamilyMemberPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewJuniorAccountPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewMemorialAccountPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewPostPushNotificationModel
import family.kin.kin_app.models.pushnotification.NewTagInPostPushNotificationModel
import family.kin.kin_app.models.pushnotification.ReactedToPostPushNotificationModel
import family.kin.kin_app.ui.home.HomeActivity

/**
 * Type and data are fixed vals set at construction, so each instance describes exactly one
 * notification, and a different notification needs a new provider.
 */
class PendingIntentProviderForTypeNotifications(
    private val context: Context,
    private val _type: String,
    private val notificationData: Map<String, Any?>,
    private val gson: Gson
) {
    /**
     * These names are the contract between the intent built here and the code that unpacks it,
     * which must read the extras with the same keys.
     */
    object IntentKeys {
        const val INTENT_KEY_PUSH_NOTIFICATION_TYPE = "intent_key_push_notification_type"
        const val INTENT_KEY_PUSH_NOTIFICATION_DATA = "intent_key_push_notification_data"
    }

    /**
     * Besides the declared exception, an unrecognized type lets the IllegalStateException from
     * mapDataToJson propagate out of this call.
     */
    @Throws(NotificationDataMalformedException::class)
    fun createPendingIntentFromNotificationsData(): PendingIntent {
        // The intent is fully built first so the JSON is computed once and can then be read back
        // from the extra as the source of the request code.
        val intent = Intent(context, HomeActivity::class.java).apply {
            // If HomeActivity is already in the task, the activities above it are closed, so it
            // comes forward instead of another copy being stacked on top of them.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra(IntentKeys.INTENT_KEY_PUSH_NOTIFICATION_TYPE, _type)
            // mapDataToJson runs here, so bad data aborts the build before getActivity is reached.
            // Two NEW_POST payloads that differ only in postId give different JSON strings,
            // normally different hash codes, and so separate PendingIntents. An identical payload
            // reuses the existing one, and FLAG_UPDATE_CURRENT refreshes its extras.
            putExtra(IntentKeys.INTENT_KEY_PUSH_NOTIFICATION_DATA, mapDataToJson())
        }
        // Android ignores extras when matching PendingIntents, so the request code is derived
        // from the data. Notifications with different content keep their own type and data.
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        return PendingIntent.getActivity(
            context,
            intent.getStringExtra(IntentKeys.INTENT_KEY_PUSH_NOTIFICATION_DATA).hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Gson serializes using the object's runtime class, so each model's own fields, including
     * _type, end up in the JSON.
     */
    private fun <T> toJson(obj: T): String = gson.toJson(obj)

    /**
     * Matching is exact and case-sensitive, so "new_post" falls through to the else branch. The
     * same type string both selects the builder and is copied into the model as _type, so the
     * serialized payload repeats it.
     */
    @Throws(IllegalStateException::class, NotificationDataMalformedException::class)
    private fun mapDataToJson() = when (_type) {
        "NEW_POST" -> toJson(toNewPostPushNotificationModel(notificationData, _type))
        "NEW_COMMENT" -> toJson(toNewCommentPushNotificationModel(notificationData, _type))
        "NEW_FAMILY_MEMBER" -> toJson(
            toNewFamilyMemberPushNotificationModel(
                notificationData,
                _type
            )
        )
        "FAMILY_NAME_UPDATED" -> toJson(
            toFamilyNameUpdatedPushNotificationModel(
                notificationData,
                _type
            )
        )
        "NEW_MEMORIAL_ACCOUNT" -> toJson(
            toNewMemorialAccountPushNotificationModel(
                notificationData,
                _type
            )
        )
        "REACTED_TO_POST" -> toJson(toReactedToPostPushNotificationModel(notificationData, _type))
        "FAMILY_UPGRADE" -> toJson(toFamilyUpgradePushNotificationModel(notificationData, _type))
        "NEW_CHAT_GROUP" -> toJson(toNewChatGroupPushNotificationModel(notificationData, _type))
        "NEW_FAMILY_MEMBER_GENERIC" -> toJson(
            toNewFamilyMemberGenericPushNotificationModel(
                notificationData,
                _type
            )
        )
        "FUTURE_POST_SENT" -> toJson(toFuturePostSentPushNotificationModel(notificationData, _type))
        "NEW_JUNIOR_ACCOUNT" -> toJson(
            toNewJuniorAccountPushNotificationModel(
                notificationData,
                _type
            )
        )
        "FUTURE_MESSAGE_SENT" -> toJson(
            toFutureMessageSentPushNotificationModel(
                notificationData,
                _type
            )
        )
        "NEW_TAG_IN_POST" -> toJson(toNewTagInPostPushNotificationModel(notificationData, _type))
        else -> throw IllegalStateException("type not supported: $_type")
    }

    /**
     * The largest key set of all the builders, with six required keys. commentId is the one field
     * no other builder requires.
     */
    private fun toNewCommentPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = NewCommentPushNotificationModel(
        _type = _type,
        commenterName = map.getAsStringOrThrow("commenterName"),
        posterName = map.getAsStringOrThrow("posterName"),
        familyName = map.getAsStringOrThrow("familyName"),
        postId = map.getAsStringOrThrow("postId"),
        commentId = map.getAsStringOrThrow("commentId"),
        familyUuid = map.getAsStringOrThrow("familyUuid")
    )

    /**
     * Requires the same four keys as the junior-account builder. Only the model class and the type
     * string distinguish the two payloads.
     */
    private fun toNewMemorialAccountPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = NewMemorialAccountPushNotificationModel(
        _type = _type,
        accountName = map.getAsStringOrThrow("accountName"),
        familyName = map.getAsStringOrThrow("familyName"),
        accountId = map.getAsStringOrThrow("accountId"),
        familyUuid = map.getAsStringOrThrow("familyUuid")
    )

    /**
     * The key set matches the memorial-account builder, so a payload valid for one type is also
     * valid for the other.
     */
    private fun toNewJuniorAccountPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = NewJuniorAccountPushNotificationModel(
        _type = _type,
        accountName = map.getAsStringOrThrow("accountName"),
        familyName = map.getAsStringOrThrow("familyName"),
        accountId = map.getAsStringOrThrow("accountId"),
        familyUuid = map.getAsStringOrThrow("familyUuid")
    )

    /**
     * Unlike the new-post builder, familyName is not read here, so its absence does not make the
     * payload malformed.
     */
    private fun toNewTagInPostPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = NewTagInPostPushNotificationModel(
        _type = _type,
        posterName = map.getAsStringOrThrow("posterName"),
        postId = map.getAsStringOrThrow("postId"),
        familyUuid = map.getAsStringOrThrow("familyUuid")
    )

    /**
     * Any of the four keys missing, or holding a non-string value, aborts the whole intent build.
     */
    private fun toNewPostPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = NewPostPushNotificationModel(
        _type = _type,
        posterName = map.getAsStringOrThrow("posterName"),
        familyName = map.getAsStringOrThrow("familyName"),
        postId = map.getAsStringOrThrow("postId"),
        familyUuid = map.getAsStringOrThrow("familyUuid")
    )

    /**
     * accountId identifies the new member here. The generic variant below reads the same keys
     * except newMemberName.
     */
    private fun toNewFamilyMemberPushNotificationModel(map: Map<String, Any?>, _type: String) =
        NewFamilyMemberPushNotificationModel(
            _type = _type,
            newMemberName = map.getAsStringOrThrow("newMemberName"),
            familyName = map.getAsStringOrThrow("familyName"),
            accountId = map.getAsStringOrThrow("accountId"),
            familyUuid = map.getAsStringOrThrow("familyUuid")
        )

    /**
     * Same keys as the new-family-member builder minus newMemberName, so a payload without a
     * member name can still be handled under this type.
     */
    private fun toNewFamilyMemberGenericPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = NewFamilyMemberGenericPushNotificationModel(
        _type = _type,
        familyName = map.getAsStringOrThrow("familyName"),
        accountId = map.getAsStringOrThrow("accountId"),
        familyUuid = map.getAsStringOrThrow("familyUuid")
    )

    /**
     * planName is read as a string like every other field.
     */
    private fun toFamilyUpgradePushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = FamilyUpgradePushNotificationModel(
        _type = _type,
        userName = map.getAsStringOrThrow("userName"),
        familyName = map.getAsStringOrThrow("familyName"),
        familyUuid = map.getAsStringOrThrow("familyUuid"),
        planName = map.getAsStringOrThrow("planName")
    )

    /**
     * The only builder that needs no family key at all: just groupCreator and groupId.
     */
    private fun toNewChatGroupPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = NewChatGroupPushNotificationModel(
        _type = _type,
        groupCreator = map.getAsStringOrThrow("groupCreator"),
        groupId = map.getAsStringOrThrow("groupId")
    )

    /**
     * Three required keys. Their order here only affects the named arguments, not validation,
     * since each lookup throws on its own key.
     */
    private fun toFamilyNameUpdatedPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = FamilyNameUpdatedPushNotificationModel(
        _type = _type,
        familyUuid = map.getAsStringOrThrow("familyUuid"),
        familyName = map.getAsStringOrThrow("familyName"),
        userName = map.getAsStringOrThrow("userName")
    )

    /**
     * channelIds and memberNames arrive as single strings and are split into lists. Tracing
     * "[\"a\",\"b\"]": brackets are removed to give "\"a\",\"b\"", the comma split gives two
     * quoted items, and quote stripping leaves ["a","b"]. Spaces after commas are kept, so
     * "[\"a\", \"b\"]" yields "a" and " b", and "[]" yields one empty string. The last field is
     * passed through unparsed.
     */
    private fun toFutureMessageSentPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = FutureMessageSentPushNotificationModel(
        _type = _type,
        familyUuid = map.getAsStringOrThrow("familyUuid"),
        channelIds = map
            .getAsStringOrThrow("channelIds")
            .toListOfStrings(),
        memberNames = map
            .getAsStringOrThrow("memberNames")
            .toListOfStrings(),
        sendbirdData = map.getAsStringOrThrow("sendbirdData")
    )

    /**
     * Only familyUuid and postId are needed. No display names are read for this type.
     */
    private fun toFuturePostSentPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = FuturePostSentPushNotificationModel(
        _type = _type,
        familyUuid = map.getAsStringOrThrow("familyUuid"),
        postId = map.getAsStringOrThrow("postId")
    )

    /**
     * reaction is kept as the raw string from the payload, with no validation beyond being a
     * string.
     */
    private fun toReactedToPostPushNotificationModel(
        map: Map<String, Any?>,
        _type: String
    ) = ReactedToPostPushNotificationModel(
        _type = _type,
        familyName = map.getAsStringOrThrow("familyName"),
        familyUuid = map.getAsStringOrThrow("familyUuid"),
        postId = map.getAsStringOrThrow("postId"),
        reaction = map.getAsStringOrThrow("reaction")
    )

    /**
     * The safe cast treats a null value, an absent key and a non-string value alike. For example,
     * {"postId": 42} throws with "postId" as the message key, because an Int is not a String.
     */
    private fun Map<String, Any?>.getAsStringOrThrow(key: String) = get(key) as? String
        ?: throw NotificationDataMalformedException(key)

    // Strips brackets and quotes from a serialized list and splits it on commas.
    private fun String.toListOfStrings() = this
        .replace("[\\[\\](){}]".toRegex(), "")
        .split(",")
        .map { str ->
            str.replace("\"".toRegex(), "")
        }
}
