/*
 * Pairs a media uri with whether it was taken just now.
 */
package family.kin.kin_app.domain.media

import android.net.Uri

data class UriIsMediaTakenNowModel(val uri: Uri, val takenNow: Boolean)
