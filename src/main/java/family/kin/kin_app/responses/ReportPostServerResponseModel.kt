/*
 * Server-side post report; every field, resolved included, may be null.
 */
package family.kin.kin_app.responses

import java.util.Date

data class ReportPostServerResponseModel(
    val comment: String?,
    val createdAt: Date?,
    val id: String?,
    val resolved: Boolean?,
    val type: String?,
)
