/*
 * Pairs a member with a count for filtering scheduled messages.
 */
package family.kin.kin_app.domain.scheduledmessages

import family.kin.kin_app.responses.MemberMobileModel

data class ScheduledMessagesFilterMobileModel(
    val count: Int,
    val member: MemberMobileModel
)
