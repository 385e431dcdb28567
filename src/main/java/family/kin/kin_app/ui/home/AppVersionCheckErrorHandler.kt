/*
 * Swallows any Throwable passed to it, posting and rethrowing nothing.
 */
package family.kin.kin_app.ui.home

internal object AppVersionCheckErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // do nothing
    }
}
