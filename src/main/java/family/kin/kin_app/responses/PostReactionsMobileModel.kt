/*
 * Immutable data class pairing a user's id and names with an optional nested image record and
 * reaction string.
 */
package family.kin.kin_app.responses

data class PostReactionsMobileModel(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val profileImage: ProfileImageModel?,
    val reaction: String
) {
    data class ProfileImageModel(
        val id: String,
        val path: String,
        val mimeType: String
    )
}
