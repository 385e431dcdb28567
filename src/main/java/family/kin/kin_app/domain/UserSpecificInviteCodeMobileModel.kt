/*
 * Holds a code and its invite expiry, both as plain strings.
 */
package family.kin.kin_app.domain

class UserSpecificInviteCodeMobileModel(val code: String, val inviteCodeExpiry: String)
