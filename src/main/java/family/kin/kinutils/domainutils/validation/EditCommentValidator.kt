/*
 * Accepts an edited comment only if it is non-blank, within the length limit and actually changed.
 */
package family.kin.kinutils.domainutils.validation

class EditCommentValidator(
    private val originalText: String,
) : CommentValidator {

    override fun validate(input: String): Boolean {
        return when {
            input.isBlank() -> false
            input.length > CommentValidator.MAX_COMMENT_LENGTH -> false
            // Both sides are trimmed, so an edit that only adds or removes whitespace at either
            // end counts as unchanged and is rejected.
            originalText.trim() == input.trim() -> false

            else -> true
        }
    }
}
