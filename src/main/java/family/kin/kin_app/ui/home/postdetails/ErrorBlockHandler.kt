/*
 * Throwable handler that prints the stack trace, then maps the error and hands the result to
 * ShowErrorBlockEvent.
 */
package family.kin.kin_app.ui.home.postdetails

internal class ErrorBlockHandler(
    private val viewModel: PostDetailsFragmentViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        viewModel.errorMapper.map(throwable, ShowErrorBlockEvent(viewModel))
    }

}
