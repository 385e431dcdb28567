/*
 * Serializable reaction record mirroring the mobile model's fields, as a plain class without
 * data-class equals or copy.
 */
package family.kin.kin_app.responses

import java.io.Serializable

class PostReactionsServerResponseModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val profileImage: ProfileImageModel?,
    val reaction: String
) : Serializable {
    class ProfileImageModel(val id: String, val path: String, val mimeType: String)
}
