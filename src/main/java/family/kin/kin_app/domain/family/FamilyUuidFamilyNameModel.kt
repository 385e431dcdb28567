/*
 * Holds a family's id and name, built from a FamilyMobileModel by create, and implements
 * Parcelable by hand so it can be written to and rebuilt from a Parcel.
 */
package family.kin.kin_app.domain.family

import android.os.Parcel
import android.os.Parcelable
import family.kin.kin_app.responses.FamilyMobileModel

class FamilyUuidFamilyNameModel(
    val familyUuid: String,
    val familyName: String,
): Parcelable {
    companion object {
        fun create(familyMobileModel: FamilyMobileModel) = FamilyUuidFamilyNameModel(
            familyUuid = familyMobileModel.id,
            familyName = familyMobileModel.name,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<FamilyUuidFamilyNameModel> =
            object : Parcelable.Creator<FamilyUuidFamilyNameModel> {
                override fun createFromParcel(parcel: Parcel) = FamilyUuidFamilyNameModel(parcel)
                override fun newArray(size: Int) = arrayOfNulls<FamilyUuidFamilyNameModel>(size)

            }
    }

    /**
     * Reads in the same order writeToParcel writes, uuid then name; !! throws if either read
     * returns null.
     */
    private constructor(parcel: Parcel): this(
        familyUuid = parcel.readString()!!,
        familyName = parcel.readString()!!,
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(familyUuid)
        parcel.writeString(familyName)
    }


}
