/*
 * Callback pair for requests to disable or enable toolbar interaction.
 */
package family.kin.kinutils.listener

interface ToolbarInteractionListener {
    fun toolbarUpdateInteractionListenerDisableToolbar()
    fun toolbarUpdateInteractionListenerEnableToolbar()
}
