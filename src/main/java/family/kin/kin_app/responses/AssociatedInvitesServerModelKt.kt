/*
 * Converts a server invite to its mobile model, dropping createdAt and updatedAt.
 */
package family.kin.kin_app.responses

fun AssociatedInvitesServerModel.toMobileModel(): AssociatedInvitesMobileModel {
    // Arguments are positional, so this order must match the mobile model's constructor, which
    // takes associatedAccountId before expiresAt.
    return AssociatedInvitesMobileModel(id, code, associatedAccountId, expiresAt, familyId)
}
