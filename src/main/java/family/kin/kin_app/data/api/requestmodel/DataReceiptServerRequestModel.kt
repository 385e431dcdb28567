/*
 * Holds the purchase details from a store receipt. Each property is pinned by SerializedName to
 * its exact JSON key, so renaming a Kotlin property leaves the wire format unchanged.
 */
package family.kin.kin_app.data.api.requestmodel

import com.google.gson.annotations.SerializedName

data class DataReceiptServerRequestModel(
    @SerializedName("acknowledged") val acknowledged: Boolean,
    @SerializedName("autoRenewing") val autoRenewing: Boolean,
    @SerializedName("orderId") val orderId: String,
    @SerializedName("packageName") val packageName: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("purchaseState") val purchaseState: Int,
    @SerializedName("purchaseTime") val purchaseTime: Long,
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("quantity") val quantity: Int
)
