/*
 * Predicate that is true only for the media item whose id equals selectedMediaId.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.responses.MediaMobileModel

internal class PostFragmentViewModelOnMediaItemClickedPosition1(private val selectedMediaId: String) : (MediaMobileModel) -> Boolean {
    override fun invoke(it: MediaMobileModel): Boolean = it.id == selectedMediaId
}
