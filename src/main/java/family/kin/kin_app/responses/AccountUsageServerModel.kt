/*
 * Account usage as received from the server, where any of the three counts may be null.
 */
package family.kin.kin_app.responses

import java.io.Serializable

data class AccountUsageServerModel(
    val futureMessagesLeft: Int?,
    val invitesLeft: Int?,
    val storageSizeLeft: Long?
) : Serializable
