/*
 * Pairs a member's mobile model with a Boolean admin flag in one immutable data class.
 */
package family.kin.kin_app.domain.member

import family.kin.kin_app.responses.MemberMobileModel

data class MemberIsCurrentUserAdminModel(
    val memberMobileModel: MemberMobileModel,
    val isAdmin: Boolean
)
