/*
 * Maps a server report to the mobile model, turning a null resolved into false.
 */
@file:JvmName("ReportPostServerResponseModelKt")

package family.kin.kin_app.responses

fun ReportPostServerResponseModel.toMobileModel() = ReportPostMobileModel(
    comment = comment,
    createdAt = createdAt,
    id = id,
    resolved = resolved ?: false,
    type = type
)
