/*
 * Converts family data between three shapes: the server response, the stored Family record and the
 * mobile model that sits between them. Both incoming shapes map to the mobile model, and the
 * mobile model maps back to a stored record. Two list helpers filter members.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.extensions.toRealmListOrEmpty

/**
 * Null strings become empty strings, a missing bill payer becomes an all-empty placeholder, and
 * null admin or member lists become empty mutable lists. Only this mapping carries the invite code
 * and its expiry.
 */
fun FamilyServerResponseModel.toMobileModel(): FamilyMobileModel {
    return FamilyMobileModel(
        id = id ?: "",
        familyId = familyId ?: "",
        name = name ?: "",
        billpayerId = billpayerId,
        billpayer = billpayer?.toMobileModel()
            ?: FamilyBillPayerMobileModel("", "", ""),
        pendingInvites = pendingInvites,
        profileImage = profileImage,
        serviceLevel = serviceLevel,
        vanityName = vanityName,
        planId = planId,
        subscriptionId = subscriptionId,
        subscriptionPlatform = subscriptionPlatform,
        accountUsage = accountUsage?.toMobileModel(),
        admins = admins?.map { it.toMobileModel() }?.toMutableList() ?: mutableListOf(),
        members = members?.map { it.toMobileModel() }?.toMutableList() ?: mutableListOf(),
        inviteCode = inviteCode,
        inviteCodeExpiry = inviteCodeExpiry
    )
}

/**
 * Admins and members are read here without null checks. The invite code fields are not passed, so
 * they take the mobile model's defaults.
 */
fun Family.toMobileModel(): FamilyMobileModel = FamilyMobileModel(
    id = id ?: "",
    familyId = familyId ?: "",
    name = name ?: "",
    billpayerId = billpayerId,
    billpayer = billpayer?.toMobileModel() ?: FamilyBillPayerMobileModel("", "", ""),
    pendingInvites = pendingInvites,
    profileImage = profileImage,
    serviceLevel = serviceLevel,
    vanityName = vanityName,
    planId = planId,
    subscriptionId = subscriptionId,
    subscriptionPlatform = subscriptionPlatform,
    accountUsage = accountUsage?.toMobileModel(),
    admins = admins.map { it.toMobileModel() }.toMutableList(),
    members = members.map { it.toMobileModel() }.toMutableList()
)

/**
 * The bill payer is always written back, so an empty placeholder from the mappings above is stored
 * as an object rather than null.
 */
fun FamilyMobileModel.toDbModel(): Family = Family().also { family ->
    family.id = id
    family.familyId = familyId
    family.name = name
    family.billpayerId = billpayerId
    family.billpayer = billpayer.toDbModel()
    family.pendingInvites = pendingInvites
    family.profileImage = profileImage
    family.serviceLevel = serviceLevel
    family.vanityName = vanityName
    family.planId = planId
    family.subscriptionId = subscriptionId
    family.subscriptionPlatform = subscriptionPlatform
    family.accountUsage = accountUsage?.toDbModel()
    family.admins = admins.map { it.toDbModel() }.toRealmListOrEmpty()
    family.members = members.map { it.toDbModel() }.toRealmListOrEmpty()
}

/**
 * Keeps the original order; for members a, b and c with id b, the result is a and c.
 */
fun List<MemberMobileModel>.excludeUser(id: String) =
    filter { it.memberId != id }

/**
 * Drops every member flagged as memorial and keeps the rest in order.
 */
fun List<MemberMobileModel>.excludeMemorial() =
    filter { !it.isMemorial }
