/*
 * A predicate that matches any post whose id equals the id of the post captured at construction,
 * comparing ids only.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.responses.PostMobileModel

class SameIdAsPost(private val post: PostMobileModel) : (PostMobileModel) -> Boolean {
    override fun invoke(it: PostMobileModel): Boolean {
        return it.id == post.id
    }
}
