/*
 * Predicate that matches a media model whose id equals selectedMediaId.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.responses.MediaMobileModel

internal class MediaPositionMatcher(private val selectedMediaId: String) :
        (MediaMobileModel) -> Boolean {
    override fun invoke(it: MediaMobileModel) = it.id == selectedMediaId
}
