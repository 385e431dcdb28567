/*
 * Immutable record of two counts plus the list of future messages, read under the JSON key
 * "futureMessages".
 */
package family.kin.kin_app.responses

import com.google.gson.annotations.SerializedName
import family.kin.kin_app.data.api.responsemodel.FutureMessageIdDateTimeWebModel

data class ScheduleMessageInfoServerResponseModel(
    val willRecieveCount: Int,
    val willSendCount: Int,
    @SerializedName("futureMessages")
    val futureMessages: List<FutureMessageIdDateTimeWebModel>
)
