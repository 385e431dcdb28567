/*
 * Non-null account usage counters, the common form that both server and Realm data convert into.
 */
package family.kin.kin_app.responses

import java.io.Serializable

data class AccountUsageMobileModel(
    val futureMessagesLeft: Int,
    val invitesLeft: Int,
    val storageSizeLeft: Long
) : Serializable
