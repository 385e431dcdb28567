/*
 * Holds one media item's id, MIME type, file path and optional capture date and caption so it can
 * cross a Parcel. writeToParcel and CREATOR must use the same field order and nullability.
 */
package family.kin.kin_app.ui.mediaviewer.model

import android.os.Parcel
import android.os.Parcelable

class MediaViewerMediaModel(
    val id: String,
    val mimeType: String,
    val filePath: String,
    val captureDate: String?,
    val caption: String?
) : Parcelable {
    /**
     * Returns true only for the exact strings "video/mp4" and "video/quicktime"; every other
     * value, including other video types, returns false.
     */
    fun isVideo(): Boolean {
        if (mimeType == "video/mp4") {
            return true
        }

        if (mimeType == "video/quicktime") {
            return true
        }

        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five strings in a fixed order that createFromParcel reads back positionally.
     * Reordering one side without the other would put values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(mimeType)
            writeString(filePath)
            writeString(captureDate)
            writeString(caption)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaViewerMediaModel> =
            object : Parcelable.Creator<MediaViewerMediaModel> {
                // The first three reads are asserted non-null, so a parcel holding null there
                // throws NullPointerException. Capture date and caption may come back null.
                override fun createFromParcel(parcel: Parcel): MediaViewerMediaModel =
                    MediaViewerMediaModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<MediaViewerMediaModel?> =
                    arrayOfNulls(size)
            }
    }
}
