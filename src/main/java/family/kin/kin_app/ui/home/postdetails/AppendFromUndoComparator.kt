/*
 * Sorts comments by ascending createdAt, and compareValues treats a null createdAt as smaller than
 * any set value.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.responses.CommentMobileModel

class AppendFromUndoComparator : Comparator<CommentMobileModel> {
    override fun compare(a: CommentMobileModel, b: CommentMobileModel): Int {
        return compareValues(a.createdAt, b.createdAt)
    }
}
