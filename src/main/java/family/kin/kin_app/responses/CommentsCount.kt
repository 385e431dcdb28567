/*
 * Stores a comment count as a non-null Int, the form the converters save.
 */
package family.kin.kin_app.responses

data class CommentsCount(val count: Int)
