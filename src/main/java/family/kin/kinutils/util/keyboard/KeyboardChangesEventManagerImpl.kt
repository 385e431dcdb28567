/*
 * Keeps subscribed actions in the supplied map, keyed by each owner's hashCode. As a data provider
 * listener, it runs every stored action with each keyboard state it receives.
 */
package family.kin.kinutils.util.keyboard

class KeyboardChangesEventManagerImpl(private val keyboardChangesListeners: MutableMap<Int, (state: KeyboardChangesDataProvider.KeyboardStateModel) -> Unit>) :
    KeyboardChangesEventManager, KeyboardChangesDataProvider.Listener {

    /**
     * Subscribing again with the same owner, or with any object of equal hash code, replaces the
     * stored action.
     */
    override fun subscribeToKeyboardChanges(listener: Any, action: (state: KeyboardChangesDataProvider.KeyboardStateModel) -> Unit) {
        keyboardChangesListeners.run {
            remove(listener.hashCode())
            put(listener.hashCode(), action)
        }
    }

    override fun unSubscribeToKeyboardChanges(listener: Any) {
        keyboardChangesListeners.remove(listener.hashCode())
    }

    override fun clearAllKeyboardListeners() {
        keyboardChangesListeners.clear()
    }

    override fun onKeyboardStateChanged(model: KeyboardChangesDataProvider.KeyboardStateModel) {
        keyboardChangesListeners.forEach { (_, action) ->
            action(model)
        }
    }
}
