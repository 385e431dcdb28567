/*
 * Moshi-parsed notification flags in which any field may be missing from the response.
 */
package family.kin.kin_app.responses

import com.squareup.moshi.Json

data class NotificationFlagServerModel(

    @Json(name = "showFMBanner")
    val showFMBanner: Boolean?,

    @Json(name = "FMCount")
    val fmCount: Long?,

    @Json(name = "showNotification")
    val showNotification: Boolean?,

    @Json(name = "notificationCount")
    val notificationCount: Long?

)
