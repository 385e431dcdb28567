/*
 * Converts account usage among its server, Realm and mobile forms, with the mobile model as the
 * hub that both other forms convert into and out of.
 */
@file:JvmName("AccountUsageKt")

package family.kin.kin_app.responses

/**
 * Null server counts become 0, so {null, 3, null} maps to futureMessagesLeft 0, invitesLeft 3,
 * storageSizeLeft 0.
 */
fun AccountUsageServerModel.toMobileModel(): AccountUsageMobileModel =
	AccountUsageMobileModel(
		futureMessagesLeft = futureMessagesLeft ?: 0,
		invitesLeft = invitesLeft ?: 0,
		storageSizeLeft = storageSizeLeft ?: 0
	)

fun AccountUsage.toMobileModel(): AccountUsageMobileModel = AccountUsageMobileModel(
	futureMessagesLeft = futureMessagesLeft,
	invitesLeft = invitesLeft,
	storageSizeLeft = storageSizeLeft)

fun AccountUsageMobileModel.toDbModel(): AccountUsage =
	AccountUsage().also {
		it.futureMessagesLeft = futureMessagesLeft
		it.invitesLeft = invitesLeft
		it.storageSizeLeft = storageSizeLeft
	}
