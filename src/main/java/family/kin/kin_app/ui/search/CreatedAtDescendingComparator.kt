/*
 * Comparator that puts newer posts first by comparing the right createdAt against the left one.
 */
package family.kin.kin_app.ui.search

import family.kin.kin_app.ui.post.model.PostUiModel

private class CreatedAtDescendingComparator<T> : Comparator<PostUiModel> {
    override fun compare(left: PostUiModel, right: PostUiModel) = compareValues(right.createdAt, left.createdAt)
}
