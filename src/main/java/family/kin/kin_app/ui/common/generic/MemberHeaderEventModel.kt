/*
 * Sealed event whose single case carries the MemberMobileModel tied to a header click.
 */
package family.kin.kin_app.ui.common.generic

import family.kin.kin_app.responses.MemberMobileModel

sealed class MemberHeaderEventModel{
    class OnMemberInHeaderClicked(val memberMobileModel: MemberMobileModel): MemberHeaderEventModel()
}
