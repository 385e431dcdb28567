/*
 * Matches any post whose id equals the captured post's id, ignoring all other fields.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.responses.PostMobileModel

class PostMatchesPredicate(private val post: PostMobileModel) :
    (PostMobileModel) -> Boolean {
    override fun invoke(it: PostMobileModel): Boolean {
        return it.id == post.id
    }
}
