/*
 * Serializable mobile-side pairing of an attribute type string with optional media.
 */
package family.kin.kin_app.responses

import java.io.Serializable

class ScheduleMessageAttributeMobileModel(
    var type: String?,
    var media: ScheduleMessageMediaMobileModel?
) : Serializable
