/*
 * Holds user-and-family listeners in a copy-on-write list and passes each emitted model to all of
 * them in order.
 */
package family.kin.kin_app.sync

import java.util.concurrent.CopyOnWriteArrayList

class UserAndFamilyChangeReplayImpl : UserAndFamilyChangeReplay {

    /**
     * Iteration works on a snapshot, so listeners added or removed during an emission do not
     * affect that pass.
     */
    private val listeners: MutableList<UserAndFamilyChangeReplay.OnUserAndFamilyEventListener> = CopyOnWriteArrayList()

    override suspend fun emitUpdate(emissionModel: UserAndFamilyChangeReplay.EmissionModel) {
        listeners.forEach {
            it.onUserAndFamilyChangeAndAlreadyInDatabase(emissionModel)
        }
    }

    override fun putListener(listener: UserAndFamilyChangeReplay.OnUserAndFamilyEventListener) {
        // Any existing matching entry is removed first, so registering the same listener twice
        // leaves a single entry.
        listeners.removeIf { it::hashCode == listener::hashCode }
        listeners.add(listener)
    }

    override fun removeListener(listener: UserAndFamilyChangeReplay.OnUserAndFamilyEventListener) {
        listeners.removeIf { it::hashCode == listener::hashCode }
    }

}
