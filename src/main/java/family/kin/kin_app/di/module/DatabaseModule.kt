/*
 * Registers the Koin singletons that build the Realm database layer, and defines the schema
 * migration handed to the Realm provider. Koin creates each single the first time it is requested
 * and resolves every get() from the parameter types the constructor expects, so the database,
 * provider, instance provider and configuration builder are wired from one another. The migration
 * upgrades a stored schema one version at a time. Each numbered block adds or removes classes and
 * fields, then raises version, so a file at any older version runs every later block in order
 * within a single call.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.database.realm.RealmDatabaseImpl
import family.kin.kin_app.data.database.realm.RealmGetInstanceProvider
import family.kin.kin_app.data.database.realm.RealmGetInstanceProviderImpl
import family.kin.kin_app.data.database.realm.RealmProvider
import family.kin.kin_app.data.database.realm.RealmProviderImpl
import io.realm.FieldAttribute
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import org.koin.dsl.module
import java.util.Date

val databaseModule = module {
    // Koin resolves each get() from the type RealmDatabaseImpl expects in that position. All three
    // parameter types therefore need a definition in a loaded module, or resolution fails when
    // RealmDatabase is first requested.
    single<RealmDatabase> {
        RealmDatabaseImpl(
            get(),
            get(),
            get()
        )
    }

    single<RealmProvider> {
        // The two get() calls are resolved by parameter type like those above. The migration
        // passed here handles stored versions 0 through 10.
        RealmProviderImpl(
            get(),
            get(),
            11L,
            migration
        )
    }

    single<RealmGetInstanceProvider> {
        RealmGetInstanceProviderImpl()
    }

    // Because this is registered as single, every consumer that asks for a builder gets the same
    // instance and sees any settings another consumer applied to it.
    single<RealmConfiguration.Builder> {
        RealmConfiguration.Builder()
    }
}

/**
 * If the dynamic realm has no schema, the migration returns before changing anything. Otherwise
 * version starts at the stored version and each block advances it, so the blocks are chained
 * rather than exclusive. For example, a file at version 7 runs blocks 7, 8, 9 and 10 in turn.
 */
val migration = RealmMigration { realm, oldVersion, newVersion ->
    val schema = realm.schema ?: return@RealmMigration
    var version = oldVersion

    // TransactionStatus is created here and removed again in block 9, so a file starting at
    // version 0 ends the migration without it.
    if (version == 0L) {
        schema.create("TransactionStatus")
            .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
            .addField("familyId", String::class.java)
            .addField("isInvalid", Boolean::class.java)
            .addField("planId", String::class.java)
            .addField("startDate", Date::class.java)
            .addField("transactionId", String::class.java)
            .addField("originalJson", String::class.java)
            .addField("signature", String::class.java)
        version++
    }

    if (version == 1L) {
        // schema.get returns null when the class is absent, and the safe call then skips adding
        // the field. The same guard covers every class lookup below.
        schema.get("User")?.addField("notificationFlagsStr", String::class.java)
        version++
    }

    if (version == 2L) {
        schema.get("Invitation")?.addField("phone", String::class.java)
        version++
    }

    if (version == 3L) {
        schema.get("Post")?.addField("curated", Boolean::class.java)
        version++
    }

    if (version == 4L) {
        // ReadUserModel must be created before Post's readUsers list looks it up through
        // schema["ReadUserModel"]. In the other order, that lookup would ask for a class that does
        // not exist yet.
        schema.create("ReadUserModel")
            ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("firstName", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("lastName", String::class.java, FieldAttribute.REQUIRED)
        schema["Post"]
            ?.addField("originCreatedAt", String::class.java)
            ?.addField("scheduledTime", String::class.java)
            ?.addField("future", Boolean::class.java)
            ?.addRealmListField("readUsers", schema["ReadUserModel"])
        // Kotlin's Int::class.java is the primitive int class, so count is stored as a
        // non-nullable number even without REQUIRED. The same holds for the Long and Boolean
        // fields throughout the migration.
        schema.create("ScheduledMessagesFilterDbModel")
            ?.addField("count", Int::class.java)
            ?.addRealmObjectField("member", schema.get("Member"))
        version++
    }

    if (version == 5L) {
        schema["Post"]
            ?.addRealmListField("additionalMedia", schema["Media"])
        schema.create("MediaTemporaryDbModel")
            ?.addField("uuid", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("filePath", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("fileSize", Long::class.java)
            ?.addField("fileExtension", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("mediaDateTime", String::class.java, FieldAttribute.REQUIRED)
        // The required string fields, such as postId and serverBucketId, are non-nullable for
        // every stored upload. amountOfRetries and fileSize are primitive numbers.
        schema.create("MediaUploadDbModel")
            ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("absolutePathToTheLocalFile", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("fileSize", Long::class.java)
            ?.addField("extension", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("creationDateTime", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("postId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("userId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("familyId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("serverBucketId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("amountOfRetries", Int::class.java)
        schema["Media"]?.addField("error", Boolean::class.java)
        version++
    }

    if (version == 6L) {
        // isFuture is added to MediaUploadDbModel, which block 5 creates, so this step depends on
        // block 5 having run earlier in the same call or in an earlier migration.
        schema["MediaUploadDbModel"]?.addField("isFuture", Boolean::class.java, FieldAttribute.REQUIRED)
        schema.create("UserAdminDbModel")
            ?.addField("familyUuid", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
        schema.create("FamilyBillPayerDbModel")
            ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("firstName", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("lastName", String::class.java, FieldAttribute.REQUIRED)
        // The admins list links to UserAdminDbModel, created just above. In the same way,
        // billpayer on Family below links to FamilyBillPayerDbModel, also created above.
        schema["User"]
            ?.addField("accountType", Int::class.java)
            ?.addField("marketingId", String::class.java)
            ?.addField("serviceLevel", Int::class.java, FieldAttribute.REQUIRED)
            ?.addField("serviceExpiry", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("purchaseToken", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("purchasePlatform", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("purchaseProduct", String::class.java, FieldAttribute.REQUIRED)
            ?.addRealmListField("admins", schema["UserAdminDbModel"])
        schema["Family"]
            ?.addField("pendingInvites", Int::class.java, FieldAttribute.REQUIRED)
            ?.addField("billpayerId", String::class.java, FieldAttribute.REQUIRED)
            ?.addRealmObjectField("billpayer", schema["FamilyBillPayerDbModel"])
        version++
    }

    if (version == 7L) {
        schema.create("AssociatedInvitesDbModel")
            ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("associatedAccountId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("familyId", String::class.java, FieldAttribute.REQUIRED)
        schema.create("NotificationShowDbModel")
            ?.addField("familyId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("showNotification", Boolean::class.java, FieldAttribute.REQUIRED)
        schema.create("ChatMapDbModel")
            ?.addField("familyId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("memberId", String::class.java, FieldAttribute.REQUIRED)
        schema["Member"]
            ?.addRealmListField("associatedInvites", schema["AssociatedInvitesDbModel"])
            ?.addRealmListField("chatMapDbModelList", schema["ChatMapDbModel"])
        schema["Invitation"]
            ?.addField("associatedAccountId", String::class.java)
        // notificationFlagsStr, added in block 1, is removed here, and in the same chain a list of
        // NotificationShowDbModel objects is added to User.
        schema["User"]
            ?.removeField("notificationFlagsStr")
            ?.addRealmListField("notificationShowDbModels", schema["NotificationShowDbModel"])
        version++
    }

    if (version == 8L) {
        schema.create("UserStorageUseDbModel")
            ?.addField("total", Long::class.java, FieldAttribute.REQUIRED)
            ?.addField("used", Long::class.java, FieldAttribute.REQUIRED)
            ?.addField("remaining", Long::class.java, FieldAttribute.REQUIRED)
        schema.get("User")?.addRealmObjectField("storageUse", schema["UserStorageUseDbModel"])
        version++
    }

    if (version == 9L) {
        schema.create("BlockedUserDbModel")
            ?.addField("id", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("firstName", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("lastName", String::class.java, FieldAttribute.REQUIRED)
        // LastMessageDbModel is created before MessageDbModel, and MessageDbModel before
        // GroupChannelDbModel, because each later class has an object field linking to the one
        // created before it.
        schema.create("LastMessageDbModel")
            ?.addField("messageId", Long::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("messageType", Int::class.java, FieldAttribute.REQUIRED)
            ?.addField("date", Long::class.java, FieldAttribute.REQUIRED)
            ?.addField("subtitle", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("sender", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("isFutureMessage", Boolean::class.java, FieldAttribute.REQUIRED)
            ?.addRealmListField("futureMessageReadUserIds", String::class.java)
        schema.create("MessageDbModel")
            ?.addField("messageId", Long::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("channelUrl", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("createdAt", Long::class.java, FieldAttribute.REQUIRED)
            ?.addField("updatedAt", Long::class.java, FieldAttribute.REQUIRED)
            ?.addField("data", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("contentBody", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("senderName", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("senderUserId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("fileDataAsString", String::class.java)
            ?.addRealmObjectField("lastMessageDbModel", schema.get("LastMessageDbModel"))
        schema.create("GroupChannelDbModel")
            ?.addField("channelUrl", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("familyId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("channelName", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("channelImageUrl", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("unreadMessageCount", Int::class.java, FieldAttribute.REQUIRED)
            ?.addField("isGroup", Boolean::class.java, FieldAttribute.REQUIRED)
            ?.addField("creator", String::class.java, FieldAttribute.REQUIRED)
            ?.addRealmListField("members", String::class.java)
            ?.addRealmObjectField("lastMessage", schema.get("MessageDbModel"))
        schema.create("MediaBucketIdsDbModel")
            ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addRealmListField("bucketIds", String::class.java)
        schema.create("ScheduleMessageDbModel")
            ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            ?.addField("messageBody", String::class.java)
            ?.addField("scheduledTime", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("createdAt", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("updatedAt", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("senderId", String::class.java, FieldAttribute.REQUIRED)
            ?.addField("familyId", String::class.java, FieldAttribute.REQUIRED)
            ?.addRealmListField("membersStringified", String::class.java)
            ?.addRealmListField("mediaStringified", String::class.java)
        schema.get("User")?.addRealmListField("blockedUsers", schema["BlockedUserDbModel"])
        // Member's associatedInvites link is dropped before AssociatedInvitesDbModel itself is
        // removed a few lines below, so no field still points at the removed class.
        schema.get("Member")?.removeField("associatedInvites")
        // ChatGroup and ScheduleMessage are removed by name only. No block in this migration
        // creates them.
        schema.remove("ChatGroup")
        schema.remove("ScheduleMessage")
        schema.remove("AssociatedInvitesDbModel")
        schema.remove("TransactionStatus")
        version++
    }

    // This is the final block, and it does not advance version. A block for version 11 placed
    // after it would only run if this block incremented version first.
    if(version == 10L) {
        schema.get("Post")?.addField("reactionModelStringified", String::class.java, FieldAttribute.REQUIRED)
    }
}
