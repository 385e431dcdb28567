/*
 * Holds a regenerated invite code and its expiry, both as strings.
 */
package family.kin.kin_app.data.api.responsemodel

class RegenerateInviteCodeServerResponseModel(
    val inviteCode: String,
    val inviteCodeExpiry: String
) {
}
