/*
 * Request body listing notification ids, serialized under the singular JSON key notificationId.
 */
package family.kin.kin_app.responses

import com.squareup.moshi.Json

data class NotificationReadServerRequestModel(

    @Json (name = "notificationId")
    var notifications: List<String>
)
