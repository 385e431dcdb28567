/*
 * Supplies a function that maps a response member to a domain member.
 */
@file:JvmName("FamilyMemberDomainModelKt")

package family.kin.kin_app.domain.familymember

import family.kin.kin_app.responses.MemberMobileModel

fun toFamilyMemberDomainModel(): (MemberMobileModel) -> FamilyMemberDomainModel = { member ->
    FamilyMemberDomainModel(
        id = member.id,
        name = member.firstName + " " + member.lastName,
        profileImagePath = member.profileImage?.path ?: ""
    )
}
