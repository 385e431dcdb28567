/*
 * Callback pair for requests to raise or lower toolbar elevation.
 */
package family.kin.kinutils.listener

interface ToolbarElevationListener {
    fun elevateToolbarRequest()
    fun lowerToolbarRequest()
}
