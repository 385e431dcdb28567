/*
 * Holds a message count beside the list of scheduled messages; count is a separate field, not
 * derived from the list's size.
 */
package family.kin.kin_app.data.api.responsemodel

import com.google.gson.annotations.SerializedName

import family.kin.kin_app.responses.ScheduleMessageServerModel

import java.io.Serializable

data class ScheduledMessagesServerResponseModel(
    @SerializedName("count")
    val count: Int,
    @SerializedName("messages")
    val messages: List<ScheduleMessageServerModel>
): Serializable {
}
