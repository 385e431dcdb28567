/*
 * Carries a non-null comment count that the converters map to and from.
 */
package family.kin.kin_app.responses

data class CommentsCountMobileModel(
    val count: Int
)
