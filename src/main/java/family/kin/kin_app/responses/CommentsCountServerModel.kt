/*
 * Holds a comment count that may be null; toMobileModel turns null into 0.
 */
package family.kin.kin_app.responses

class CommentsCountServerModel(
    val count: Int?
)
