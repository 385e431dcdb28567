/*
 * Holds one picked media item with its uri, file path, image flag and optional taken date, and
 * converts it into the model used when asking when items were taken. Equality and hashing go by
 * uuid alone, so two items with different paths but the same uuid count as equal. The item is
 * written to and read from a Parcel by hand, field by field. The read order in the secondary
 * constructor must exactly mirror writeToParcel.
 */
package family.kin.kin_app.domain.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import family.kin.kin_app.extensions.toParcelableModel
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider
import family.kin.kin_app.util.datetime.ParcelableLocalDateTime
import kotlinx.parcelize.parcelableCreator

data class MediaItemModel(
    val uuid: String,
    val serverBucketId: String?,
    val uri: Uri,
    val currentMediaPath: String,
    val isImage: Boolean,
    val mediaTakenDate: ParcelableLocalDateTime?,
) : Parcelable {

    // Items are identified by their uuid only
    override fun equals(other: Any?) =
        if (other === this) {
            true
        } else {
            other is MediaItemModel && other.uuid == uuid
        }

    override fun hashCode(): Int {
        var result = 17
        // Hashes only the uuid to stay consistent with equals, so other fields never affect the
        // result.
        result = 31 * result + uuid.hashCode()
        return result
    }

    /**
     * A missing taken date is replaced by the current time in displayDate, while
     * mediaTakenDate itself stays null.
     */
    fun toWhenWereTheseTakenMediaModel(currentLocalDateTimeProvider: CurrentLocalDateTimeProvider) =
        WhenWereTheseTakenMediaModel(
            uuId = uuid,
            serverBucketId = serverBucketId,
            uri = uri,
            currentMediaPath = currentMediaPath,
            isImage = isImage,
            mediaTakenDate = mediaTakenDate,
            displayDate = mediaTakenDate
                ?: currentLocalDateTimeProvider.provideCurrentLocalDateTime().toParcelableModel(),
        )

    /**
     * Reads fields in the order writeToParcel writes them, and a null uuid, uri or path throws
     * NullPointerException through the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(MediaItemModel::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<ParcelableLocalDateTime>().createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(serverBucketId)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(currentMediaPath)
        parcel.writeInt(if (isImage) 1 else 0)
        // A leading int flag, 0 for null and 1 for present, tells the parcel constructor whether
        // date fields follow.
        if (mediaTakenDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mediaTakenDate.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaItemModel> {
        override fun createFromParcel(parcel: Parcel) = MediaItemModel(parcel)

        override fun newArray(size: Int): Array<MediaItemModel?> = arrayOfNulls(size)
    }
}
