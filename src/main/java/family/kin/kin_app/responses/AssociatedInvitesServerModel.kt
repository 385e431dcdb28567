/*
 * Server-side invite record linking an associated account to a family, with expiry and timestamps
 * kept as strings; Serializable so it can be passed whole.
 */
package family.kin.kin_app.responses

import java.io.Serializable

class AssociatedInvitesServerModel(
    val id:                 String,
    val code:               String,
    val expiresAt:          String,
    val createdAt:          String,
    val updatedAt:          String,
    val associatedAccountId:String,
    val familyId:           String
) : Serializable
