/*
 * Handler that takes a Throwable and does nothing with it.
 */
package family.kin.kin_app.ui.home.post

internal object PostFragmentViewModelRefresh2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
