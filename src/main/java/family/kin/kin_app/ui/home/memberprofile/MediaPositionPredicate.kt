/*
 * Predicate that is true only for the media model whose id equals the given selected id.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.responses.MediaMobileModel

private class MediaPositionPredicate(private val selectedMediaId: String) : (MediaMobileModel) -> Boolean {

    override fun invoke(mediaModel: MediaMobileModel): Boolean {
        return mediaModel.id == selectedMediaId
    }
}
