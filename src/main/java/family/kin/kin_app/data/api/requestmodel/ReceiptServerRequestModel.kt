package family.kin.kin_app.data.api.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Wraps the receipt's purchase data with its signature, under the JSON keys "data" and
 * "signature".
 */
data class ReceiptServerRequestModel(
    @SerializedName("data") val data: DataReceiptServerRequestModel,
    @SerializedName("signature") val signature: String
)
