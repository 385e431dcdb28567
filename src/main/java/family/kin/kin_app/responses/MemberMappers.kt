/*
 * Converts members between the server model, the app's MemberMobileModel and the stored Member,
 * and from the app model to the profile model. Both server and stored members become
 * MemberMobileModel. Only MemberMobileModel turns into a stored Member, with its chat map written
 * as a list of familyId and memberId pairs that Member.toMobileModel reads back into a map.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.domain.profile.UserProfileDataModel
import family.kin.kin_app.extensions.toLocalDateTimeWithDefaultZone
import family.kin.kin_app.extensions.toRealmListOrEmpty

/**
 * True only for a list of exactly one member whose memberId is userId; an empty list, or a list of
 * two that includes the user, gives false.
 */
fun List<MemberMobileModel>.hasOnlyUser(userId: String): Boolean {
    return size == 1 && any { it.memberId == userId }
}

/**
 * A missing unknownMember becomes false and missing associated invites become an empty list.
 */
fun MemberServerModel.toMobileModel(): MemberMobileModel {
    return MemberMobileModel(
        memberId = this.memberId,
        firstName = this.firstName,
        lastName = this.lastName,
        vanityName = vanityName,
        city = this.city,
        country = this.country,
        image = this.image,
        profileImage = this.profileImage?.toMobileModel(),
        accountType = this.accountType,
        address1 = this.address1,
        dateOfBirth = this.dateOfBirth,
        metadata = this.metadata?.toMobileModel(),
        unknownMember = unknownMember ?: false,
        associatedInvites = this.associatedInvites?.map {
            it.toMobileModel()
        } ?: emptyList(),
        chatMap = this.chatMap
    )
}

/**
 * toDbModel writes no invites, so they come back empty here; for a familyId listed twice,
 * associate keeps the last pair.
 */
fun Member.toMobileModel(): MemberMobileModel {
    return MemberMobileModel(
        memberId = this.memberId,
        firstName = this.firstName,
        lastName = this.lastName,
        vanityName = vanityName,
        city = this.city,
        country = this.country,
        image = this.image,
        profileImage = this.profileImage?.toMobileModel(),
        accountType = this.accountType,
        address1 = this.address1,
        dateOfBirth = this.dateOfBirth,
        metadata = this.metadata?.toMobileModel(),
        unknownMember = unknownMember,
        associatedInvites = emptyList(),
        chatMap = chatMapDbModelList?.associate { it.familyId to it.memberId }
    )
}

fun MemberMobileModel.toDbModel() = Member().let { dbMember ->
    dbMember.memberId = memberId
    dbMember.firstName = firstName
    dbMember.lastName = lastName
    dbMember.vanityName = vanityName
    dbMember.city = city
    dbMember.country = country
    dbMember.image = image
    dbMember.profileImage = profileImage?.toDbModel()
    dbMember.accountType = accountType
    dbMember.address1 = address1
    dbMember.dateOfBirth = dateOfBirth
    dbMember.metadata = metadata?.toDbModel()
    dbMember.unknownMember = unknownMember
    // Each map entry becomes one ChatMapDbModel: {f1=m1} gives a single row with familyId f1 and
    // memberId m1.
    dbMember.chatMapDbModelList = chatMap?.entries?.map {
        ChatMapDbModel().apply {
            familyId = it.key
            memberId = it.value
        }
    }.toRealmListOrEmpty()
    dbMember
}

/**
 * Null names and a null address become empty strings, and a null account type becomes 0.
 */
fun MemberMobileModel.toUserProfileDataModel() = UserProfileDataModel(
    email = "",
    firstName = this.firstName ?: "",
    lastName = this.lastName ?: "",
    profileImage = this.profileImage,
    address1 = this.address1 ?: "",
    accountType = accountType ?: 0,
    dateOfBirth = this.dateOfBirth?.toLocalDateTimeWithDefaultZone(),
    metaData = this.metadata?.toUserProfileMetaDataModel()
)
