/*
 * Immutable comment model passed between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed sequence, and CREATOR.createFromParcel reads them back in that same
 * sequence. Booleans travel as ints, while the dates and the owner travel as serialized objects.
 */
package family.kin.kin_app.responses

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CommentMobileModel(
    val id: String,
    val active: Boolean,
    val flagged: Boolean,
    val content: String?,
    val createdAt: Date?,
    val updatedAt: Date?,
    val mediaId: String?,
    val ownerId: String?,
    val owner: MemberMobileModel?
) : Parcelable {
    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // true is written as 1 and false as 0. On reading, any nonzero int becomes true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (flagged) 1 else 0)
        parcel.writeString(content)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(mediaId)
        parcel.writeString(ownerId)
        // The owner is read back by casting the deserialized value to MemberMobileModel?, so a
        // null owner stays null.
        parcel.writeSerializable(owner)
    }

    companion object CREATOR : Parcelable.Creator<CommentMobileModel> {
        /**
         * Each read must follow writeToParcel's order exactly. Swapping two reads would shift
         * every field after them.
         */
        override fun createFromParcel(parcel: Parcel): CommentMobileModel {
            return CommentMobileModel(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as MemberMobileModel?
            )
        }

        /**
         * The framework uses this to size arrays of parcelled comments. The slots start as null.
         */
        override fun newArray(size: Int): Array<CommentMobileModel?> {
            return arrayOfNulls(size)
        }
    }
}
