/*
 * Orders posts newest first by passing the arguments to compareValues in reverse on createdAt.
 */
package family.kin.kin_app.ui.home.post

import family.kin.kin_app.ui.post.model.PostUiModel

class CreatedAtDescendingComparator<T> : Comparator<PostUiModel> {
    override fun compare(a: PostUiModel, b: PostUiModel): Int =
        compareValues(b.createdAt, a.createdAt)
}
