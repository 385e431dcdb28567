/*
 * Serializable request body for editing a future message; every field is optional and defaults to
 * null.
 */
package family.kin.kin_app.responses

import java.io.Serializable

data class NewFutureMessageEditServerRequestModel(
        var messageBody: String? = null,
        var scheduledTime: String? = null,
        var media: List<String>? = null,
        var memberIds: List<String>? = null
) : Serializable
