/*
 * Converts notification data from the server model into the mobile model, copying each field by
 * name and turning nested Sendbird entries into their mobile form through the second extension.
 * The JvmName makes Java callers see these extensions on a class named NotificationDataKt.
 */
@file:JvmName("NotificationDataKt")

package family.kin.kin_app.responses

/**
 * A null sendbirdData stays null, and a non-null list is converted element by element in order, so
 * an empty list stays empty.
 */
fun NotificationDataServerModel.toMobileModel(): NotificationDataMobileModel = NotificationDataMobileModel(
    commentId = this.commentId,
    commenterName = this.commenterName,
    familyName = this.familyName,
    postId = this.postId,
    posterName = this.posterName,
    accountId = this.accountId,
    accountName = this.accountName,
    newMemberName = this.newMemberName,
    userName = this.userName,
    groupCreator = this.groupCreator,
    planName = this.planName,
    familyUuid = this.familyUuid,
    memberNames = this.memberNames,
    target = this.target,
    userId = this.userId,
    sendbirdData = this.sendbirdData?.map { it.toMobileModel() } // Invoke .map on the serverModel list
)

/**
 * The server's channel field becomes channelUrl, and each message entry becomes a Long in the same
 * order.
 */
fun NotificationDataServerModel.SendbirdDataModel.toMobileModel(): NotificationDataMobileModel.SendbirdDataModel = NotificationDataMobileModel.SendbirdDataModel(
    channelUrl = this.channel,
    messageIds = this.message.map { it.toLong() } // Invoke .map on the serverModel list
)
