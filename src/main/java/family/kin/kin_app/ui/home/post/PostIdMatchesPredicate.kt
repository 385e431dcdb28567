/*
 * Matches any post whose id equals the captured ID string exactly, with case counted.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.responses.PostMobileModel

class PostIdMatchesPredicate(private val postId: String) :
    (PostMobileModel) -> Boolean {
    override fun invoke(it: PostMobileModel): Boolean {
        return it.id == postId
    }
}
