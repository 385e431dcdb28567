/*
 * Represents one chat media item as a uuid, content uri, mime type and caption. The nested Factory
 * checks a uri through UriManager and the mime-type checker, then assigns a fresh uuid and a blank
 * caption. It returns Success with the model, or a Failure holding the uri and the first check
 * that failed. Identity rests on uuid alone, so a caption changed through copyWithNewCaption
 * leaves the item equal to its original. The Parcelable members write and read the four fields in
 * one fixed order so the model can be placed in an Android Parcel.
 */
package family.kin.kin_app.domain.chat

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import family.kin.kin_app.usecase.UriManager
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.mimetype.KinServerSupportedMimeTypesChecker

class MediaCaptionModel(
    val uuid: String,
    val uri: Uri,
    val mimeType: String,
    val caption: String,
) : Parcelable {

    /**
     * Equality and hashCode use only uuid, so two models with the same uuid but different captions
     * or uris count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MediaCaptionModel) return false

        return other.uuid == uuid
    }

    override fun hashCode(): Int = 17 * 31 + uuid.hashCode()

    /**
     * Return a copy of the MediaCaptionModel, with a new `caption`
     */
    fun copyWithNewCaption(newCaption: String): MediaCaptionModel = MediaCaptionModel(
        uuid = uuid,
        uri = uri,
        mimeType = mimeType,
        caption = newCaption,
    )

    /**
     * A caption that is empty or only whitespace, such as "  ", yields null here.
     */
    val captionOrNull: String? get() = if (caption.isBlank()) null else caption

    class Factory(
        private val uuidGenerator: UuidGenerator,
        private val uriManager: UriManager,
        private val kinServerSupportedMimeTypesChecker: KinServerSupportedMimeTypesChecker,
    ) {
        /**
         * Attempt to create a MediaCaptionModel from a [uri].
         * @return [Response.Success] containing the model or [Response.Failure] containing the error.
         */
        fun create(uri: Uri): Response {
            // Checks run in a fixed order and stop at the first failure, so a uri with an
            // unsupported mime type never has its bytes probed.
            if (uri.path == null) return Response.Failure(uri, Response.Failure.Error.UriPathNull)

            val mimeType: String = uriManager.getMimeTypeOrNull(uri)
                ?: return Response.Failure(uri, Response.Failure.Error.MimeTypeNull)

            if (!kinServerSupportedMimeTypesChecker.isMimeTypeSupported(mimeType)) {
                return Response.Failure(uri, Response.Failure.Error.MimeTypeNotSupported)
            }

            val hasBytesToRead: Boolean = uriManager.getHasBytesToReadOrFalse(uri)
            if (!hasBytesToRead) return Response.Failure(uri, Response.Failure.Error.BytesToReadEmpty)

            val mediaCaptionModel = MediaCaptionModel(
                uuid = uuidGenerator.generateUuid(),
                uri = uri,
                mimeType = mimeType,
                caption = "", // init to blank caption
            )

            return Response.Success(mediaCaptionModel)
        }

        sealed class Response {
            class Success(val mediaCaptionModel: MediaCaptionModel) : Response()
            class Failure(val uri: Uri, val error: Error) : Response() {
                sealed class Error {
                    object UriPathNull : Error()
                    object MimeTypeNull : Error()
                    object MimeTypeNotSupported : Error()
                    object BytesToReadEmpty : Error()
                }
            }
        }
    }

    // Parcelable
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in Creator.createFromParcel, or fields come back
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(mimeType)
        parcel.writeString(caption)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaCaptionModel> = Creator()
    }

    class Creator : Parcelable.Creator<MediaCaptionModel> {
        /**
         * Each read is forced non-null with !!, so a null in any of the four slots throws a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): MediaCaptionModel = MediaCaptionModel(
            uuid = parcel.readString()!!,
            uri = parcel.readParcelable(MediaCaptionModel::class.java.classLoader)!!,
            mimeType = parcel.readString()!!,
            caption = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<MediaCaptionModel?> = arrayOfNulls(size)
    }
}
