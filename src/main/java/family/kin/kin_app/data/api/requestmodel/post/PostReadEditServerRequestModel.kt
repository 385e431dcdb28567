/*
 * Sends a list of user strings; Gson writes the property under the JSON key readUsers, as the
 * annotation pins.
 */
package family.kin.kin_app.data.api.requestmodel.post

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostReadEditServerRequestModel(
    @SerializedName("readUsers")
    val readUsers : List<String>
): Serializable
