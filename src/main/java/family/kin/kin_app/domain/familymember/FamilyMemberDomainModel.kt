/*
 * Serializable family member record that converts itself into its parcelable counterpart, copying
 * id, name and image path unchanged.
 */
package family.kin.kin_app.domain.familymember

import java.io.Serializable

data class FamilyMemberDomainModel(
    val id: String,
    val name: String,
    val profileImagePath: String
) : Serializable {
    fun toParcelableFamilyMemberModel(): ParcelableFamilyMemberModel =
        ParcelableFamilyMemberModel(
            id,
            name,
            profileImagePath
        )
}
