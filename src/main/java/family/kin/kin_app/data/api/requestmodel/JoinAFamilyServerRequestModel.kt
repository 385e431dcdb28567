/*
 * Request body carrying the invite code used to join a family.
 */
package family.kin.kin_app.data.api.requestmodel

class JoinAFamilyServerRequestModel(
    val inviteCode: String,
)
