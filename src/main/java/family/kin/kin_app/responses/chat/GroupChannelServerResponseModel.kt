/*
 * Gson target for a server reply, reading JSON key channel_url into channelUrl.
 */
package family.kin.kin_app.responses.chat

import com.google.gson.annotations.SerializedName

class GroupChannelServerResponseModel(
    @SerializedName("channel_url")
    val channelUrl: String
)
