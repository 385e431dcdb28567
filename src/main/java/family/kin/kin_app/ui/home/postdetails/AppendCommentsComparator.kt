/*
 * Orders comments by createdAt, oldest first, and compareValues places a null createdAt before any
 * non-null one.
 */
package family.kin.kin_app.ui.home.postdetails

import family.kin.kin_app.responses.CommentMobileModel

class AppendCommentsComparator : Comparator<CommentMobileModel> {
    override fun compare(a: CommentMobileModel, b: CommentMobileModel): Int {
        return compareValues(a.createdAt, b.createdAt)
    }
}
