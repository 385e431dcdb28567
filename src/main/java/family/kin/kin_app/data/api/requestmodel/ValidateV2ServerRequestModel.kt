/*
 * Pairs a receipt model with a type string, which Gson serializes under the keys "receipt" and
 * "type".
 */
package family.kin.kin_app.data.api.requestmodel

import com.google.gson.annotations.SerializedName

data class ValidateV2ServerRequestModel(
    @SerializedName("receipt")
    val receipt: ReceiptServerRequestModel,
    @SerializedName("type")
    val type: String
)
