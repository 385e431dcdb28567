/*
 * Carries one picked media item with an optional taken date and a required display date. It
 * converts to MediaItemModel by dropping the display date. Parcelable is implemented by hand:
 * writeToParcel and the private Parcel constructor must handle the same fields in the same order,
 * and CREATOR builds instances through that constructor.
 */
package family.kin.kin_app.domain.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import kotlinx.parcelize.parcelableCreator

data class WhenWereTheseTakenMediaModel(
    val uuId: String,
    val serverBucketId: String?,
    val uri: Uri,
    val currentMediaPath: String,
    val isImage: Boolean,
    val mediaTakenDate: ParcelableLocalDateTime?,
    val displayDate: ParcelableLocalDateTime
) : Parcelable {

    fun toMediaItemModel() = MediaItemModel(uuId, serverBucketId, uri, currentMediaPath,isImage, mediaTakenDate)

    /**
     * Reads fields in writeToParcel's order. For mediaTakenDate, a stored int of 0 yields null;
     * any other value, such as 1, means a ParcelableLocalDateTime follows and is read next.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(WhenWereTheseTakenMediaModel::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.let { parcelableCreator<ParcelableLocalDateTime>().createFromParcel(it) },
        parcel.let { parcelableCreator<ParcelableLocalDateTime>().createFromParcel(it) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuId)
        parcel.writeString(serverBucketId)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(currentMediaPath)
        parcel.writeInt(if (isImage) 1 else 0)
        // The 0/1 marker tells the reader whether date fields follow, since a null date writes
        // nothing else.
        if (mediaTakenDate == null)  {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mediaTakenDate.writeToParcel(parcel, flags)
        }
        // displayDate is non-null, so it is written last with no marker, and the reader always
        // reads it.
        displayDate.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhenWereTheseTakenMediaModel> {
            override fun createFromParcel(parcel: Parcel): WhenWereTheseTakenMediaModel {
                return WhenWereTheseTakenMediaModel(parcel)
            }

            override fun newArray(size: Int): Array<WhenWereTheseTakenMediaModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
