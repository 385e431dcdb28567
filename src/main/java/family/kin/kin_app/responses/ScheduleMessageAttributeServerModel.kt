/*
 * Serializable server-side pairing of an attribute type string with optional server media.
 */
package family.kin.kin_app.responses

import java.io.Serializable

class ScheduleMessageAttributeServerModel(
    var type: String?,
    var media: ScheduleMessageMediaServerModel?
) : Serializable
