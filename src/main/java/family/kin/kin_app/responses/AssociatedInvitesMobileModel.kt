/*
 * Invite record tying a code to an account and a family; expiresAt stays an unparsed string.
 */
package family.kin.kin_app.responses

class AssociatedInvitesMobileModel(
	val id: String,
	val code: String,
	val associatedAccountId: String,
	val expiresAt: String,
	val familyId: String
)
