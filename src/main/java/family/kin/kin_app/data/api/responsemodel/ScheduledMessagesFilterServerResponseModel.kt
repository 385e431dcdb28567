/*
 * Pairs a member with a count read from JSON; as a data class, equality compares both fields.
 */
package family.kin.kin_app.data.api.responsemodel

import com.google.gson.annotations.SerializedName

import family.kin.kin_app.responses.MemberServerModel

data class ScheduledMessagesFilterServerResponseModel(
    @SerializedName("count")
    val count: Int,
    @SerializedName("member")
    val member: MemberServerModel
) {
}
