/*
 * Serializable request body for a new future message; memberIds starts as an empty mutable list
 * and is never null.
 */
package family.kin.kin_app.responses

import java.io.Serializable

data class NewFutureMessageServerRequestModel(
        var messageBody: String? = null,
        var scheduledTime: String? = null,
        var memberIds: MutableList<String> = mutableListOf(),
        var media: List<String>? = null
) : Serializable
