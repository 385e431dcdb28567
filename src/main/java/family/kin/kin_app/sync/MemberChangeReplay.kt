/*
 * Member changes are split into three event kinds: creation, edit and deletion. Each kind has its
 * own suspend emit method, its own listener interface and its own put/remove overloads, so a
 * listener hears only the kind it registered for. Emitting wraps the member, or only its id for
 * deletion, in the matching Response subtype before handing it to those listeners.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.responses.MemberMobileModel

/**
 *Allows member changes to be transmitted between classes through registered listeners
 */

interface MemberChangeReplay {

    suspend fun emitCreate(member: MemberMobileModel)
    suspend fun emitEdit(member: MemberMobileModel)
    suspend fun emitDeletion(memberId: String)

    fun putListener(listener: OnMemberEventCreateListener)
    fun removeListener(listener: OnMemberEventCreateListener)

    fun putListener(listener: OnMemberEventEditListener)
    fun removeListener(listener: OnMemberEventEditListener)

    fun putListener(listener: OnMemberEventDeletedListener)
    fun removeListener(listener: OnMemberEventDeletedListener)

    interface OnMemberEventCreateListener {
        fun memberChangeReplayOnMemberCreateEvent(response: Response.Create)
    }
    interface OnMemberEventEditListener {
        fun memberChangeReplayOnMemberEditEvent(response: Response.Edit)
    }
    interface OnMemberEventDeletedListener {
        fun memberChangeReplayOnMemberDeletedEvent(response: Response.Delete)
    }

    /**
     * Create and Edit carry the full member model, while Delete carries only the member id.
     */
    sealed class Response {
        class Create (val memberMobileModel: MemberMobileModel): Response()
        class Edit (val memberMobileModel: MemberMobileModel): Response()
        class Delete (val memberId: String) : Response ()
    }
}
