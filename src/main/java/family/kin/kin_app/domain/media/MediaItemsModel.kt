/*
 * Wraps an ordered list of media items, offers removal by uuid that returns a new model, and maps
 * every item into the taken-date wrapper model. Unlike single items, whole models compare and hash
 * by their items' current paths. The hash is built from a set of paths, so order and repeats do
 * not change it. Parceling writes the count and then each item inline, and the parcel constructor
 * reads that count back before rebuilding the items with the item's own parcel constructor.
 */
package family.kin.kin_app.domain.media

import android.os.Parcel
import android.os.Parcelable
import family.kin.kin_app.extensions.containsSameStrings
import family.kin.kin_app.util.datetime.CurrentLocalDateTimeProvider

data class MediaItemsModel(val mediaItems: List<MediaItemModel>) : Parcelable {

    fun isEmpty() = mediaItems.isEmpty()

    fun withRemovedItem(mediaItemModel: MediaItemModel): MediaItemsModel {
        // Only the first match is removed: for uuids [a, b, a], removing a gives [b, a], and with
        // no match the same instance is returned.
        val removeIndex = mediaItems.indexOfFirst { it.uuid == mediaItemModel.uuid }
        if (removeIndex == -1) {
            return this
        }
        val newList = mediaItems.toMutableList()
        newList.removeAt(index = removeIndex)
        return MediaItemsModel(newList)
    }

    fun toWhenWereTheseTakenWrapperModel(currentLocalDateTimeProvider: CurrentLocalDateTimeProvider) =
        WhenWereTheseTakenWrapperModel(mediaItems.map { it.toWhenWereTheseTakenMediaModel(currentLocalDateTimeProvider) })

    // Two models are equal when they hold the same media paths
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is MediaItemsModel) {
            return false
        }

        val thisPaths = mediaItems.map { it.currentMediaPath }
        val otherPaths = other.mediaItems.map { it.currentMediaPath }

        return thisPaths.containsSameStrings(otherPaths)
    }

    override fun hashCode(): Int = mediaItems.map { it.currentMediaPath }.toSet().hashCode()

    constructor(parcel: Parcel) : this(
        mediaItems = mutableListOf<MediaItemModel>().apply {
            repeat(parcel.readInt()) {
                add(MediaItemModel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = mediaItems
        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object {
        fun empty() = MediaItemsModel(emptyList())

        @JvmField
        val CREATOR: Parcelable.Creator<MediaItemsModel> = object : Parcelable.Creator<MediaItemsModel> {
            override fun createFromParcel(parcel: Parcel) = MediaItemsModel(parcel)

            override fun newArray(size: Int): Array<MediaItemsModel?> = arrayOfNulls(size)
        }
    }
}
