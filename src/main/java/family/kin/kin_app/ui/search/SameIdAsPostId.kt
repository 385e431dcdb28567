/*
 * Predicate that is true for any post model whose id equals the captured id string.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.responses.PostMobileModel

private class SameIdAsPostId(private val postId: String) : (PostMobileModel) -> Boolean {
    override fun invoke(it: PostMobileModel) = it.id == postId
}
