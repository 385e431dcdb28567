/*
 * Describes an invite code tied to one account and family, with its timestamps kept as strings.
 */
package family.kin.kin_app.data.api.responsemodel

class UserSpecificInviteCodeServerResponseModel(
    val id: String,
    val associatedAccountId: String,
    val code: String,
    val familyId: String,
    val updatedAt: String,
    val createdAt: String,
    val expiresAt: String
) {
}
