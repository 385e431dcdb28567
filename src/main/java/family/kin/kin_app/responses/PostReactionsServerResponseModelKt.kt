/*
 * Maps a server reaction to the mobile model field by field, passing id as userId and rebuilding
 * the image only when non-null.
 */
@file:JvmName("PostReactionsServerResponseModelKt")

package family.kin.kin_app.responses

fun PostReactionsServerResponseModel.toMobileModel(): PostReactionsMobileModel {
    return PostReactionsMobileModel(
        id,
        firstName,
        lastName,
        if (profileImage != null) PostReactionsMobileModel.ProfileImageModel(
            profileImage.id,
            profileImage.path,
            profileImage.mimeType
        ) else null,
        reaction
    )
}
