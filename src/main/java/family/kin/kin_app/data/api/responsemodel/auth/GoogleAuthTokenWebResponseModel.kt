/*
 * Holds the auth token that Gson reads from the JSON key authToken.
 */
package family.kin.kin_app.data.api.responsemodel.auth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoogleAuthTokenWebResponseModel(
    @SerializedName("authToken")
    val authToken: String,
) : Serializable
