/*
 * Converts recipients to and from family member models, keeping id, name and image path in the
 * same order.
 */
@file:JvmName("ScheduledFutureMessageUiModelKt")

package family.kin.kin_app.domain.future

import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel

/**
 * A null image path becomes an empty string, so converting back yields "" rather than null.
 */
fun ScheduledFutureMessageUiModel.RecipientModel.toFamilyMemberModel() : FamilyMemberDomainModel {
    return FamilyMemberDomainModel(
        id, fullName, profileImagePath ?: ""
    )
}

fun FamilyMemberDomainModel.toRecipientModel() : ScheduledFutureMessageUiModel.RecipientModel {
    return ScheduledFutureMessageUiModel.RecipientModel(
        id, name, profileImagePath
    )
}
