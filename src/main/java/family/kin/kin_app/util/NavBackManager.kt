/*
 * Declares one callback for navigating back, with its behaviour left to implementers.
 */
package family.kin.kin_app.util

interface NavBackManager {
    fun navigateBack()
}
