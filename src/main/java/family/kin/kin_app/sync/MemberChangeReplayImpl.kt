/*
 * Keeps one copy-on-write listener list per event kind. Each emit method walks only its own list
 * and calls every listener with a Response it builds there. The put and remove overloads change
 * only the list that matches their parameter type.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.responses.MemberMobileModel
import java.util.concurrent.CopyOnWriteArrayList

class MemberChangeReplayImpl : MemberChangeReplay {

    /**
     * Each write copies the backing array, so an emission already iterating keeps its own snapshot
     * and never sees a put or remove partway through.
     */
    private val createListeners = CopyOnWriteArrayList<MemberChangeReplay.OnMemberEventCreateListener>()
    private val editListeners = CopyOnWriteArrayList<MemberChangeReplay.OnMemberEventEditListener>()
    private val deleteListeners = CopyOnWriteArrayList<MemberChangeReplay.OnMemberEventDeletedListener>()


    /**
     * Listeners are called in list order on the caller's coroutine, and nothing here suspends. Each
     * emission iterates a snapshot, so a callback or another thread may put or remove listeners.
     */
    override suspend fun emitCreate(member: MemberMobileModel) {
        // A new Create is built for each listener around the same member, and an empty list builds
        // nothing.
        createListeners.forEach {
            it.memberChangeReplayOnMemberCreateEvent(response = MemberChangeReplay.Response.Create(member))
        }
    }

    override suspend fun emitEdit(member: MemberMobileModel) {
        editListeners.forEach {
            it.memberChangeReplayOnMemberEditEvent(response = MemberChangeReplay.Response.Edit(member))
        }
    }

    override suspend fun emitDeletion(memberId: String) {
        deleteListeners.forEach {
            it.memberChangeReplayOnMemberDeletedEvent(response = MemberChangeReplay.Response.Delete(memberId))
        }
    }

    /**
     * Removing any equal entry first keeps one registration per listener and moves it to the end,
     * so putting A, B, then A again calls B before A.
     */
    override fun putListener(listener: MemberChangeReplay.OnMemberEventCreateListener) {
        createListeners.removeIf { it == listener }
        createListeners.add(listener)
    }

    override fun putListener(listener: MemberChangeReplay.OnMemberEventEditListener) {
        editListeners.removeIf { it == listener }
        editListeners.add(listener)
    }

    override fun putListener(listener: MemberChangeReplay.OnMemberEventDeletedListener) {
        deleteListeners.removeIf { it == listener }
        deleteListeners.add(listener)
    }

    /**
     * Matching uses equals, so removing a listener that was never put changes nothing.
     */
    override fun removeListener(listener: MemberChangeReplay.OnMemberEventCreateListener) {
        createListeners.removeIf { it == listener }
    }

    override fun removeListener(listener: MemberChangeReplay.OnMemberEventEditListener) {
        editListeners.removeIf { it == listener }
    }

    override fun removeListener(listener: MemberChangeReplay.OnMemberEventDeletedListener) {
        deleteListeners.removeIf { it == listener }
    }
}
