/*
 * Sorts posts newest first, because the arguments to compareValues are swapped, which reverses the
 * natural order of createdAt.
 */
package family.kin.kin_app.ui.home.memberprofile

import family.kin.kin_app.ui.post.model.PostUiModel

class CreatedAtDescendingComparator<T> : Comparator<PostUiModel>  {
    override fun compare(first: PostUiModel, second: PostUiModel): Int {
        return compareValues(second.createdAt, first.createdAt)
    }
}
