/*
 * Pairs a media identifier with a date string, sent to update that media item's date.
 */
package family.kin.kin_app.data.api.requestmodel.media

data class UpdateMediaDateTimeWebRequestModel(
    val mediaId: String,
    val formattedDate: String
)
