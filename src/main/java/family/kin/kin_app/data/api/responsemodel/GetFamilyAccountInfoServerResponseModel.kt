/*
 * Holds the family account's remaining allowances as read from JSON; futureMessagesLeft arrives as
 * a String, while invitesLeft is an Int and storageSizeLeft a Long.
 */
package family.kin.kin_app.data.api.responsemodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetFamilyAccountInfoServerResponseModel(
    @SerializedName("futureMessagesLeft")
    val futureMessagesLeft: String,
    @SerializedName("invitesLeft")
    val invitesLeft: Int,
    @SerializedName("storageSizeLeft")
    val storageSizeLeft: Long
): Serializable
