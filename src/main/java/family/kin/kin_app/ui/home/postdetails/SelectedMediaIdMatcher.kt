/*
 * Predicate that is true for media items whose id equals selectedMediaId.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.responses.MediaMobileModel

internal class SelectedMediaIdMatcher(val selectedMediaId: String) : (MediaMobileModel) -> Boolean {
    override fun invoke(it: MediaMobileModel): Boolean {
        return it.id == selectedMediaId
    }
}
