/*
 * Parcelable twin of the domain family member: it writes id, name and image path as three strings
 * and reads them back in that same order.
 */
package family.kin.kin_app.domain.familymember

import android.os.Parcel
import android.os.Parcelable

data class ParcelableFamilyMemberModel(
    val id: String,
    val name: String,
    val profileImagePath: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ParcelableFamilyMemberModel> {
        /**
         * Reads must follow the write order in writeToParcel, and a null string fails the non-null
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel) = ParcelableFamilyMemberModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ParcelableFamilyMemberModel>(size)
    }

    fun toFamilyMemberModel(): FamilyMemberDomainModel =
        FamilyMemberDomainModel(
            id,
            name,
            profileImagePath
        )

    /**
     * No special contents are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            writeString(profileImagePath)
        }
    }


}
