/*
 * Carries a family UUID read by Gson from the JSON "id" key.
 */
package family.kin.kin_app.responses

import com.google.gson.annotations.SerializedName

data class UserAdminServerModel(
    @SerializedName("id")
    val familyUuid: String
)
