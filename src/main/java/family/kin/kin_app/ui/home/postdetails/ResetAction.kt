/*
 * Restarts pagination by delegating straight to resetPagination.
 */
package family.kin.kin_app.ui.home.postdetails

internal suspend fun PostDetailsFragmentViewModel.resetAction() {
    resetPagination()
}
