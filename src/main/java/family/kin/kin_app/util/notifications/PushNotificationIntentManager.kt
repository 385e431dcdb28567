package family.kin.kin_app.util.notifications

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

class PushNotificationIntentManager(
    private val from: Intent?,
    private val to: Intent?,
    private val gson: Gson
) {

    /**
     * Copies a server push payload from one intent to another as a type string plus a JSON model.
     * It returns without change when either intent or "_type" is missing. An unknown type throws
     * IllegalStateException rather than NotificationDataMalformedException.
     */
    @Throws(NotificationDataMalformedException::class)
    fun putData() {
        val from = from ?: return
        val to = to ?: return

        // Without "_type" nothing is copied and nothing is thrown.
        val type = from.getStringExtra("_type") ?: return

        // Every model builder runs before either extra is written, so a throw from a builder
        // leaves `to` unchanged.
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

        // The type is stored beside the JSON because the JSON alone does not say which model class
        // it was built from.
        to.putExtra("intent_key_push_notification_type", type)
        to.putExtra("intent_key_push_notification_data", model)
    }

    /**
     * Payload keys do not match model field names. Here mainUserName comes from "posterName", and
     * in every builder that has accountName it comes from "familyName".
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toNewCommentPushNotificationModel(intent: Intent, type: String): NewCommentPushNotificationModel = NewCommentPushNotificationModel(
        type = type,
        commenterName = intent.getAsStringOrThrow("commenterName"),
        mainUserName = intent.getAsStringOrThrow("posterName"),
        accountName = intent.getAsStringOrThrow("familyName"),
        postId = intent.getAsStringOrThrow("postId"),
        commentId = intent.getAsStringOrThrow("commentId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    /**
     * Memorial and junior payloads read the same four keys; only the model class differs.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toNewMemorialAccountPushNotificationModel(intent: Intent, type: String): NewMemorialAccountPushNotificationModel = NewMemorialAccountPushNotificationModel(
        type = type,
        mainUserName = intent.getAsStringOrThrow("accountName"),
        accountName = intent.getAsStringOrThrow("familyName"),
        accountId = intent.getAsStringOrThrow("accountId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toNewJuniorAccountPushNotificationModel(intent: Intent, type: String): NewJuniorAccountPushNotificationModel = NewJuniorAccountPushNotificationModel(
        type = type,
        mainUserName = intent.getAsStringOrThrow("accountName"),
        accountName = intent.getAsStringOrThrow("familyName"),
        accountId = intent.getAsStringOrThrow("accountId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toNewTagInPostPushNotificationModel(intent: Intent, type: String): NewTagInPostPushNotificationModel = NewTagInPostPushNotificationModel(
        type = type,
        mainUserName = intent.getAsStringOrThrow("posterName"),
        postId = intent.getAsStringOrThrow("postId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toNewPostPushNotificationModel(intent: Intent, type: String): NewPostPushNotificationModel = NewPostPushNotificationModel(
        type = type,
        mainUserName = intent.getAsStringOrThrow("posterName"),
        accountName = intent.getAsStringOrThrow("familyName"),
        postId = intent.getAsStringOrThrow("postId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    /**
     * For this type mainUserName is filled from "newMemberName".
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toNewFamilyMemberPushNotificationModel(intent: Intent, type: String): NewFamilyMemberPushNotificationModel = NewFamilyMemberPushNotificationModel(
        type = type,
        mainUserName = intent.getAsStringOrThrow("newMemberName"),
        accountName = intent.getAsStringOrThrow("familyName"),
        accountId = intent.getAsStringOrThrow("accountId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toNewFamilyMemberGenericPushNotificationModel(intent: Intent, type: String): NewFamilyMemberGenericPushNotificationModel = NewFamilyMemberGenericPushNotificationModel(
        type = type,
        accountName = intent.getAsStringOrThrow("familyName"),
        accountId = intent.getAsStringOrThrow("accountId"),
        familyUuid = intent.getAsStringOrThrow("familyUuid")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toFamilyUpgradePushNotificationModel(intent: Intent, type: String): FamilyUpgradePushNotificationModel = FamilyUpgradePushNotificationModel(
        type = type,
        mainUserName = intent.getAsStringOrThrow("userName"),
        accountName = intent.getAsStringOrThrow("familyName"),
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        planName = intent.getAsStringOrThrow("planName")
    )

    /**
     * Chat-group payloads need no familyUuid, unlike most other types.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toNewChatGroupPushNotificationModel(intent: Intent, type: String): NewChatGroupPushNotificationModel = NewChatGroupPushNotificationModel(
        type = type,
        creatorName = intent.getAsStringOrThrow("groupCreator"),
        groupId = intent.getAsStringOrThrow("groupId")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toFamilyNameUpdatedPushNotificationModel(intent: Intent, type: String): FamilyNameUpdatedPushNotificationModel = FamilyNameUpdatedPushNotificationModel(
        type = type,
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        familyName = intent.getAsStringOrThrow("familyName"),
        updatingUserName = intent.getAsStringOrThrow("userName")
    )

    /**
     * Both list extras go through toListOfStrings. For example, "[\"a\",\"b\"]" becomes ["a",
     * "b"]. Spaces after commas are kept, an empty string gives [""], and a comma inside a value
     * splits it in two. The two lists are not checked for equal length.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun toFutureMessageSentPushNotificationModel(intent: Intent, type: String): FutureMessageSentPushNotificationModel = FutureMessageSentPushNotificationModel(
        type = type,
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        futureSenders = toListOfStrings(intent.getAsStringOrThrow("channelIds")),
        parentNames = toListOfStrings(intent.getAsStringOrThrow("memberNames")),
        sendbirdData = intent.getAsStringOrThrow("sendbirdData")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toFuturePostSentPushNotificationModel(intent: Intent, type: String): FuturePostSentPushNotificationModel = FuturePostSentPushNotificationModel(
        type = type,
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        postId = intent.getAsStringOrThrow("postId")
    )

    @Throws(NotificationDataMalformedException::class)
    private fun toReactedToPostPushNotificationModel(intent: Intent, type: String): ReactedToPostPushNotificationModel = ReactedToPostPushNotificationModel(
        type = type,
        familyName = intent.getAsStringOrThrow("familyName"),
        familyUuid = intent.getAsStringOrThrow("familyUuid"),
        postId = intent.getAsStringOrThrow("postId"),
        reaction = intent.getAsStringOrThrow("reaction")
    )

    /**
     * getStringExtra yields null both for an absent key and for a value stored as another type, so
     * either case throws with the key name. An empty string passes.
     */
    @Throws(NotificationDataMalformedException::class)
    private fun Intent.getAsStringOrThrow(key: String): String = getStringExtra(key) ?: throw NotificationDataMalformedException(key)

    // Strips brackets and quotes from a serialized list and splits it on commas
    private fun toListOfStrings(str: String): List<String> = str.replace("[\\[\\](){}]".toRegex(), "").split(",").map { it.replace("\"".toRegex(), "") }
}
