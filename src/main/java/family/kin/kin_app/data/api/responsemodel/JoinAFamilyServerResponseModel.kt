/*
 * Describes the family returned after joining, with ids, an active flag, service level, names and
 * timestamps; profileImageId may be null.
 */
package family.kin.kin_app.data.api.responsemodel

class JoinAFamilyServerResponseModel(
    val id: String,
    val active: Boolean,
    val familyId: String,
    val name: String,
    val serviceLevel: Int,
    val vanityName: String,
    val createdAt: String,
    val updatedAt: String,
    val profileImageId: String?
) {
}
