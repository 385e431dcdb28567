/*
 * Deprecated interface holding an optional action, whose default handler runs the given block,
 * logs a message, then clears that action.
 */
package family.kin.kin_app.util

@Deprecated(message = "Use Permissions checker with new ActivityResult API instead")
interface PermissionsManager {
    var onPermissionsGrantedAction: (() -> Unit)?

    fun onRequestedPermissionsResult(mainBlock: () -> Unit) {
        mainBlock()
        logInfo("onPermissionsGrantedAction nullified")
        onPermissionsGrantedAction = null
    }
}
