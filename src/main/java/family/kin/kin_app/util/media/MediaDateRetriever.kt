/*
 * Supplies a capture date for a media model, allowing both a null input and a null result.
 */
package family.kin.kin_app.util.media

import family.kin.kin_app.domain.media.UriIsMediaTakenNowModel
import java.util.Date

interface MediaDateRetriever {
    fun provideDate(model: UriIsMediaTakenNowModel?): Date?
}
