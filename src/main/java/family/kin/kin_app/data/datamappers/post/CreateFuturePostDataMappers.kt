/*
 * Copies the fields of a created-post server response into the mobile response model one to one,
 * using named arguments so each value lands in the parameter of the same name.
 */
package family.kin.kin_app.data.datamappers.post

import family.kin.kin_app.data.api.responsemodel.post.CreatePostServerResponseModel
import family.kin.kin_app.domain.post.CreatePostMobileResponseModel

fun CreatePostServerResponseModel.toMobileModel(): CreatePostMobileResponseModel {
    return CreatePostMobileResponseModel(
        active = active,
        content = content,
        createdAt = createdAt,
        family = family,
        familyId = familyId,
        flagged = flagged,
        id = id,
        media = media,
        mediaId = mediaId,
        owner = owner,
        ownerId = ownerId,
        taggedUsers = taggedUsers,
        type = type,
        updatedAt = updatedAt
    )
}
