/*
 * Parcels a list of media models as a count followed by each item's five strings in sequence. The
 * creator reads the count and then rebuilds exactly that many items in order.
 */
package family.kin.kin_app.ui.mediaviewer.model

import android.os.Parcel
import android.os.Parcelable

class MediaViewerMediaModelWrapper(
    val list: List<MediaViewerMediaModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The size goes first so the reader knows how many item records follow. Items are written back
     * to back with no separators.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(list.size)
            list.forEach{
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaViewerMediaModelWrapper> =
            object : Parcelable.Creator<MediaViewerMediaModelWrapper> {
                override fun createFromParcel(parcel: Parcel): MediaViewerMediaModelWrapper {
                    // A size of 0 yields an empty list. A size of 2 reads two records of five
                    // strings each.
                    val size = parcel.readInt()

                    val result = ArrayList<MediaViewerMediaModel>(size)

                    for (i in 0 until size) {
                        // Each item read must consume exactly its five strings, or every later
                        // item would start at the wrong position.
                        result.add(MediaViewerMediaModel.CREATOR.createFromParcel(parcel))
                    }

                    return MediaViewerMediaModelWrapper(result)
                }

                override fun newArray(size: Int): Array<MediaViewerMediaModelWrapper?> =
                    arrayOfNulls(size)
            }
    }
}
