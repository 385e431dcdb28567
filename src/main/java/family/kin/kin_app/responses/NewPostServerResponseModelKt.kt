package family.kin.kin_app.responses

import java.util.Date

/**
 * A missing createdAt becomes the time of mapping. A missing active becomes true and a missing
 * flagged becomes false. A missing owner becomes a member with an empty id and an empty chat map.
 */
fun NewPostServerResponseModel.toMobileModel() = NewPostMobileModel(
    id = id ?: "",
    active = active ?: true,
    content = content ?: "",
    createdAt = createdAt ?: Date(),
    family = family.toMobileModel(),
    familyId = familyId.orEmpty(),
    flagged = flagged ?: false,
    media = media?.toMobileModel(),
    mediaId = mediaId,
    owner = owner?.toMobileModel() ?: MemberMobileModel(memberId = "", chatMap = emptyMap()),
    ownerId = ownerId.orEmpty(),
    taggedUsers = taggedUsers?.map { it.toMobileModel() } ?: listOf(),
    type = type ?: 0,
    updatedAt = updatedAt
)
