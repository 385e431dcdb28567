/*
 * Body for editing a scheduled post; unlike the create request, it carries no family identifier.
 */
package family.kin.kin_app.data.api.requestmodel.futurepost

class EditFuturePostServerRequestModel(
    val content: String,
    val taggedUsers: List<String>,
    val media: List<String>,
    val scheduledTime: String
)
