/*
 * Declares a keyboard listener that fans state changes out to actions subscribed per owner, with
 * unsubscribe and clear.
 */
package family.kin.kinutils.util.keyboard

interface KeyboardChangesEventManager : KeyboardChangesDataProvider.Listener {
    fun subscribeToKeyboardChanges(listener: Any, action: (state: KeyboardChangesDataProvider.KeyboardStateModel) -> Unit)
    fun unSubscribeToKeyboardChanges(listener: Any)
    fun clearAllKeyboardListeners()
}
