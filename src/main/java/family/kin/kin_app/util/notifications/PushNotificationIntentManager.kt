/*
 * Copies a push notification payload from an incoming intent onto a target intent as a type string
 * plus a JSON-serialized model. putData reads "_type", picks the matching builder, which reads
 * every field as a required string extra, and serializes the result with the shared Gson. The
 * target is written only after the model is fully built, so a missing key or an unknown type
 * leaves it unchanged. The future-message builder also splits two list extras with
 * toListOfStrings. That helper tries a JSON string array first and, only on JsonParseException,
 * strips every (), [] and {} and all double quotes, splits on commas and trims, so "{a, b}"
 * becomes ["a", "b"].
 */
package family.kin.kin_app.util.notifications

import android.content.Intent

import com.google.gson.Gson
import com.google.gson.JsonParseException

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

/**
 * Holds the source and target of a single copy; either intent may be null, and then putData does
 * nothing. The same gson both serializes the built model and parses list-valued extras, so its
 * configuration affects the output JSON and the list parsing alike.
 */
class PushNotificationIntentManager(
    private val from: Intent?,
    private val to: Intent?,
    private val gson: Gson
) {

    /**
     * Returns without writing anything when either intent is null. For example, a source with
     * _type "NEW_POST" and posterName, familyName, postId and familyUuid present gives the target
     * two extras: "NEW_POST" and a JSON object holding those four values plus _type. Extra keys in
     * the source that the chosen builder does not read are ignored.
     */
    @Throws(NotificationDataMalformedException::class)
    fun putData() {
        val from = from ?: return
        val to = to ?: return

        // A source without "_type" is skipped silently, even if other payload keys are present, so
        // it is not treated as malformed.
        val type = from.getStringExtra("_type") ?: return

        // Matching is exact and case-sensitive. An unrecognized type raises IllegalStateException
        // rather than NotificationDataMalformedException, so a caller that catches only the
        // declared exception lets it propagate.
        val model = when(type) {
            "NEW_POST" -> gson.toJson(toNewPostPushNotificationModel(from, type))
            "NEW_COMMENT" -> gson.toJson(toNewCommentPushNotificationModel(from, type))
            "NEW_FAMILY_MEMBER" -> gson.toJson(toNewFamilyMemberPushNotificationModel(from, type))
            "FAMILY_NAME_UPDATED" -> gson.toJson(toFamilyNameUpdatedPushNotificationModel(from, type))
            "NEW_MEMORIAL_ACCOUNT" -> gson.toJson(toNewMemorialAccountPushNotificationModel(from, type))
            "REACTED_TO_POST" -> gson.toJson(toReactedToPostPushNotificationModel(from, type))
            "FAMILY_UPGRADE" -> gson.toJson(toFamilyUpgradePushNotificationModel(from, type))
            "NEW_CHAT_GROUP" -> gson.toJson(toNewChatGroupPushNotificationModel(from, type))
            "NEW_FAMILY_MEMBER_GENERIC" -> gson.toJson(toNewFamilyMemberGenericPushNotificationModel(from, type))
            "FUTURE_POST_SENT" -> gson.toJson(toFuturePostSentPushNotificationModel(from, type))
            "NEW_JUNIOR_ACCOUNT" -> gson.toJson(toNewJuniorAccountPushNotificationModel(from, type))
            "FUTURE_MESSAGE_SENT" -> gson.toJson(toFutureMessageSentPushNotificationModel(from, type))
            "NEW_TAG_IN_POST" -> gson.toJson(toNewTagInPostPushNotificationModel(from, type))
            else -> throw IllegalStateException("type not supported: $type")
        }

        // Both extras are written only after the when has finished, so nothing reaches the target
        // when a builder or the type check throws.
        to.putExtra("intent_key_push_notification_type", type)
        to.putExtra("intent_key_push_notification_data", model)
    }

    /**
     * Each model field is read from the payload key of the same name.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toNewCommentPushNotificationModel(intent: Intent, type: String): NewCommentPushNotificationModel = NewCommentPushNotificationModel(
        _type = type,
        commenterName = intent.getAsStringOrThrow("commenterName"),
        posterName = intent.getAsStringOrThrow("posterName"),
        familyName = intent.getAsStringOrThrow("familyName"),
        postId = intent.getAsStringOrThrow("postId"),
        commentId = intent.getAsStringOrThrow("commentId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    /**
     * The memorial and junior builders read the same four keys; only the model class they produce
     * differs.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toNewMemorialAccountPushNotificationModel(intent: Intent, type: String): NewMemorialAccountPushNotificationModel = NewMemorialAccountPushNotificationModel(
        _type = type,
        accountName = intent.getAsStringOrThrow("accountName"),
        familyName = intent.getAsStringOrThrow("familyName"),
        accountId = intent.getAsStringOrThrow("accountId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toNewJuniorAccountPushNotificationModel(intent: Intent, type: String): NewJuniorAccountPushNotificationModel = NewJuniorAccountPushNotificationModel(
        _type = type,
        accountName = intent.getAsStringOrThrow("accountName"),
        familyName = intent.getAsStringOrThrow("familyName"),
        accountId = intent.getAsStringOrThrow("accountId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    /**
     * Reads the same keys as the NEW_POST builder except familyName, so a tag payload without a
     * family name still succeeds.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toNewTagInPostPushNotificationModel(intent: Intent, type: String): NewTagInPostPushNotificationModel = NewTagInPostPushNotificationModel(
        _type = type,
        posterName = intent.getAsStringOrThrow("posterName"),
        postId = intent.getAsStringOrThrow("postId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toNewPostPushNotificationModel(intent: Intent, type: String): NewPostPushNotificationModel = NewPostPushNotificationModel(
        _type = type,
        posterName = intent.getAsStringOrThrow("posterName"),
        familyName = intent.getAsStringOrThrow("familyName"),
        postId = intent.getAsStringOrThrow("postId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toNewFamilyMemberPushNotificationModel(intent: Intent, type: String): NewFamilyMemberPushNotificationModel = NewFamilyMemberPushNotificationModel(
        _type = type,
        newMemberName = intent.getAsStringOrThrow("newMemberName"),
        familyName = intent.getAsStringOrThrow("familyName"),
        accountId = intent.getAsStringOrThrow("accountId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    /**
     * Unlike the plain new-member builder, this one needs no newMemberName; familyName, accountId
     * and familyUuid are enough.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toNewFamilyMemberGenericPushNotificationModel(intent: Intent, type: String): NewFamilyMemberGenericPushNotificationModel = NewFamilyMemberGenericPushNotificationModel(
        _type = type,
        familyName = intent.getAsStringOrThrow("familyName"),
        accountId = intent.getAsStringOrThrow("accountId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    /**
     * planName is required like every other field, so a FAMILY_UPGRADE payload without it fails
     * the whole copy.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toFamilyUpgradePushNotificationModel(intent: Intent, type: String): FamilyUpgradePushNotificationModel = FamilyUpgradePushNotificationModel(
        _type = type,
        userName = intent.getAsStringOrThrow("userName"),
        familyName = intent.getAsStringOrThrow("familyName"),
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        planName = intent.getAsStringOrThrow("planName")
    )

    /**
     * Chat group payloads carry no family fields; only groupCreator and groupId are read.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toNewChatGroupPushNotificationModel(intent: Intent, type: String): NewChatGroupPushNotificationModel = NewChatGroupPushNotificationModel(
        _type = type,
        groupCreator = intent.getAsStringOrThrow("groupCreator"),
        groupId = intent.getAsStringOrThrow("groupId")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toFamilyNameUpdatedPushNotificationModel(intent: Intent, type: String): FamilyNameUpdatedPushNotificationModel = FamilyNameUpdatedPushNotificationModel(
        _type = type,
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        familyName = intent.getAsStringOrThrow("familyName"),
        userName = intent.getAsStringOrThrow("userName")
    )

    /**
     * Both list extras go through toListOfStrings. For example, "[\"a\",\"b\"]" becomes ["a",
     * "b"]. Spaces around values are dropped, an empty string gives [""], and a comma inside a
     * quoted value stays in it. The two lists are not checked for equal length.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toFutureMessageSentPushNotificationModel(intent: Intent, type: String): FutureMessageSentPushNotificationModel = FutureMessageSentPushNotificationModel(
        _type = type,
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        channelIds = toListOfStrings(intent.getAsStringOrThrow("channelIds")),
        memberNames = toListOfStrings(intent.getAsStringOrThrow("memberNames")),
        sendbirdData = intent.getAsStringOrThrow("sendbirdData")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toFuturePostSentPushNotificationModel(intent: Intent, type: String): FuturePostSentPushNotificationModel = FuturePostSentPushNotificationModel(
        _type = type,
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        postId = intent.getAsStringOrThrow("postId")
    )

    /**
     * reaction is passed through as the raw payload string, with no check against a set of known
     * values.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toReactedToPostPushNotificationModel(intent: Intent, type: String): ReactedToPostPushNotificationModel = ReactedToPostPushNotificationModel(
        _type = type,
        familyName = intent.getAsStringOrThrow("familyName"),
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        postId = intent.getAsStringOrThrow("postId"),
        reaction = intent.getAsStringOrThrow("reaction")
    )

    /**
     * Returns the extra stored under key or throws NotificationDataMalformedException naming that
     * key. getStringExtra also returns null for an extra stored with a non-String type, so that
     * case throws too. Kotlin evaluates named arguments in the order written, so the first missing
     * key in a builder's argument list is the one reported.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun Intent.getAsStringOrThrow(key: String): String = getStringExtra(key) ?: throw NotificationDataMalformedException(key)

    // Reads a serialized list as a JSON array, else strips brackets and quotes and splits it on commas
    private fun toListOfStrings(str: String): List<String> =
        (try { gson.fromJson(str, Array<String>::class.java)?.toList() } catch (e: JsonParseException) { null })
            ?: str.replace("[\\[\\](){}]".toRegex(), "").split(",").map { it.replace("\"".toRegex(), "").trim() }
}
