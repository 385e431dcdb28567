/*
 * Gson request body that sends the app version under the JSON key "version".
 */
package family.kin.kin_app.data.api.requestmodel

import com.google.gson.annotations.SerializedName

data class AppVersionValidationServerRequestModel(
    @SerializedName("version")
    val appVersion: String
)
