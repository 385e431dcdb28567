/*
 * Supplies a capture date for a video Uri: the current time when the media was just taken,
 * otherwise the metadata date parsed against two patterns in turn, or null when the model, the
 * metadata or every pattern fails.
 */
package family.kin.kin_app.util.media

import android.content.Context
import android.media.MediaMetadataRetriever

import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import family.kin.kin_app.util.logWarn
import family.kin.kin_app.util.parseOrNull

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class VideoMediaDateRetriever(
    private val context: Context,
    private val defaultLocale: Locale
) : MediaDateRetriever {
    override fun provideDate(model: UriIsMediaTakenNowModel?): Date? {
        if (model == null) {
            logWarn("Unable to get creation date from Uri: Uri is null")
            return null
        }

        if (model.takenNow) {
            return Date()
        } else {
            // The return inside apply leaves provideDate directly because apply is inline; finally
            // releases the retriever whether the read succeeds or setDataSource throws, and such
            // exceptions still propagate.
            MediaMetadataRetriever().apply {
                try {
                    setDataSource(context, model.uri)
                    val dateAsString =
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
                    return if (dateAsString == null)
                            null
                        else
                            parseDate(dateAsString)
                } finally {
                    release()
                }
            }

        }
    }

    private fun parseDate(dateAsString: String): Date? {
        dateFormats(defaultLocale).forEach {
            val parsedDate = it.parseOrNull(dateAsString)
            if (parsedDate != null) {
                return parsedDate
            }
        }

        return null
    }

    /**
     * A fresh SimpleDateFormat per call means no instance of this non-thread-safe class is shared;
     * the quoted 'Z' is a literal, so times are read in the formatter's default time zone.
     */
    private fun dateFormats(locale: Locale) =
        listOf(
            SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", locale),
            SimpleDateFormat("yyyy:MM:dd HH:mm:ss", locale)
        )
}
