/*
 * Carries a member record as delivered by the server, before it becomes the app model.
 */
package family.kin.kin_app.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class MemberServerModel(
    @SerializedName("id")
    val memberId: String?,
    val firstName: String?,
    val lastName: String?,
    val vanityName: String?,
    val city: String?,
    val country: String?,
    val image: String?,
    val profileImage: MediaServerModel?,
    val accountType: Int?,
    val address1: String?,
    val dateOfBirth: Date?,
    val metadata: MetadataAltServerModel?,
    val unknownMember: Boolean?,
    val associatedInvites: List<AssociatedInvitesServerModel>?,
    val chatMap: Map<String, String>
) : Serializable
