/*
 * Accepts a new comment if it has non-whitespace text and at most 999 characters.
 */
package family.kin.kinutils.domainutils.validation

class CreateCommentValidator : CommentValidator {

    override fun validate(input: String): Boolean {
        return when {
            input.isBlank() -> false
            input.length > CommentValidator.MAX_COMMENT_LENGTH -> false

            else -> true
        }
    }
}
