package family.kin.kin_app.responses

import java.util.Date

/**
 * An invitation as the server sends it.
 */
class InvitationServerModel(
    val id: String?,
    val createdAt: Date?,
    val email: String?,
    val phone: String?,
    val expiresAt: Date?,
    val familyId: String?,
    val updatedAt: Date?,
    val associatedAccountId: String?
)
