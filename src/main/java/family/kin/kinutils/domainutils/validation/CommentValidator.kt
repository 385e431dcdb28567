/*
 * Contract for checking comment text, with a shared maximum length.
 */
package family.kin.kinutils.domainutils.validation

interface CommentValidator {

    fun validate(input: String): Boolean

    companion object {

        const val MAX_COMMENT_LENGTH = 999
    }
}
