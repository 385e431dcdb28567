/*
 * A post report as the app uses it, with resolved never null.
 */
package family.kin.kin_app.responses

import java.util.Date

data class ReportPostMobileModel(
    val comment: String?,
    val createdAt: Date?,
    val id: String?,
    val resolved: Boolean,
    val type: String?,
)
