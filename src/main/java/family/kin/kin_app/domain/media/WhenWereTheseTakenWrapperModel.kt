/*
 * Holds the ordered list of media items, allows one item to be swapped by uuId, and maps the whole
 * list to MediaItemsModel. Parcelling writes the size and then each item through its own
 * writeToParcel. The private constructor reads them back through the item CREATOR in the same
 * order.
 */
package family.kin.kin_app.domain.media

import android.os.Parcel
import android.os.Parcelable

data class WhenWereTheseTakenWrapperModel(
    val mediaItems: List<WhenWereTheseTakenMediaModel>
) : Parcelable {

    fun withReplacedItem(mediaModel: WhenWereTheseTakenMediaModel): WhenWereTheseTakenWrapperModel {
        // Only the first item with a matching uuId is replaced, in a copied list. With no match,
        // the same instance is returned unchanged.
        val indexToReplace = mediaItems.indexOfFirst { it.uuId == mediaModel.uuId }
        if (indexToReplace != -1) {
            val mutableList = mediaItems.toMutableList()
            mutableList[indexToReplace] = mediaModel
            return WhenWereTheseTakenWrapperModel(mutableList)
        } else {
            return this
        }
    }

    fun toMediaItemsModel() = MediaItemsModel(mediaItems.map { it.toMediaItemModel() })

    // Count followed by the items, without per-item null markers
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { WhenWereTheseTakenMediaModel.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The size must be written first because the reader uses it to know how many items to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mediaItems.size)
        mediaItems.forEach { media ->
            media.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhenWereTheseTakenWrapperModel> {
            override fun createFromParcel(parcel: Parcel): WhenWereTheseTakenWrapperModel {
                return WhenWereTheseTakenWrapperModel(parcel)
            }

            override fun newArray(size: Int): Array<WhenWereTheseTakenWrapperModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
