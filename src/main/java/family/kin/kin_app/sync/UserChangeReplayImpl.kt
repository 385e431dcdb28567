/*
 * Keeps user-edit listeners in a copy-on-write list and calls each of them directly whenever an
 * edited user is emitted.
 */
package family.kin.kin_app.sync

import family.kin.kin_app.responses.UserMobileModel
import java.util.concurrent.CopyOnWriteArrayList

class UserChangeReplayImpl : UserChangeReplay {

    private val listeners: MutableList<UserChangeReplay.OnUserEventListener> = CopyOnWriteArrayList()

    override suspend fun emitEdit(user: UserMobileModel) {
        listeners.forEach {
            // Each listener gets its own EditResponse, and all of them wrap the same user object.
            it.userChangeReplayOnUserEvent(UserChangeReplay.EditResponse(user))
        }
    }

    override fun putListener(listener: UserChangeReplay.OnUserEventListener) {
        // Registering a listener that is already present replaces it rather than adding a
        // duplicate.
        listeners.removeIf { it::hashCode == listener::hashCode }
        listeners.add(listener)
    }

    override fun removeListener(listener: UserChangeReplay.OnUserEventListener) {
        listeners.removeIf { it::hashCode == listener::hashCode }
    }

}
