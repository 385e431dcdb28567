/*
 * A predicate that is true for any post whose id equals the postId string captured at
 * construction.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.responses.PostMobileModel

class SamePostIdFilter(private val postId: String) : (PostMobileModel) -> Boolean {
    override fun invoke(it: PostMobileModel): Boolean {
        return it.id == postId
    }
}
