/*
 * Predicate that is true for any post model whose id equals the captured post's id.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.responses.PostMobileModel

private class SameIdAsPost(private val post: PostMobileModel) : (PostMobileModel) -> Boolean {
    override fun invoke(it: PostMobileModel) = it.id == post.id
}
