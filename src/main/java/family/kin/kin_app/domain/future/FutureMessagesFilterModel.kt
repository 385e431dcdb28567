/*
 * One member's filter entry: identity, displayed name, image path and message count.
 */
package family.kin.kin_app.domain.future

data class FutureMessagesFilterModel(
    val memberUuid: String,
    val displayedName: String,
    val imagePath: String,
    val amountOfMessages: Int
)
