/*
 * Carries a count together with a list of scheduled messages.
 */
package family.kin.kin_app.domain.scheduledmessages

import family.kin.kin_app.responses.ScheduleMessageMobileModel

data class ScheduledMessagesMobileModel(
    val count: Int,
    val messages: List<ScheduleMessageMobileModel>
)
